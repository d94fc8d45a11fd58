/*
 * A doFinally action, so it also runs when the request is disposed.
 */
package com.valbelix.redconnect.ui.components.timken.login;

import io.reactivex.functions.Action;

/** Hides the login screen's progress once the OTP request ends (success or error). */
public final class LoginProgressAction implements Action {
    public final LoginPresenter presenter;

    public LoginProgressAction(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        LoginView view = this.presenter.getView();
        // The dialog is the one LoginPresenter.onStart stored in androidInjector.
        if (view != null) {
            ((LoginActivity) view).androidInjector.dismiss();
        }
    }
}
