package com.valbelix.redconnect.ui.components.timken.user_registration;

import app.ui.base.BaseView;

/**
 * Marker type for the registration screen that adds nothing to BaseView. Presenters still cast the
 * view to NewUserRegistrationActivity.
 */
public interface RegistrationView extends BaseView {
}
