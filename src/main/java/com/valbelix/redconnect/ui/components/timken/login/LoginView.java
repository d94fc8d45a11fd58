package com.valbelix.redconnect.ui.components.timken.login;

import app.ui.base.BaseView;

/**
 * Marker view for the login screen (LoginActivity). It declares no methods of its own.
 */
public interface LoginView extends BaseView {
}
