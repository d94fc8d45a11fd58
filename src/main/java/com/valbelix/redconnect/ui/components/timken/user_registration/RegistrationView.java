package com.valbelix.redconnect.ui.components.timken.user_registration;

import app.ui.base.BaseView;

/**
 * The registration screen as its presenter and callbacks see it. Presenters still cast the
 * view to NewUserRegistrationActivity.
 */
public interface RegistrationView extends BaseView {
    void showToast(String toast);

    void showProgress();

    void hideProgress();
}
