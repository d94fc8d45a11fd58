/*
 * Shows the login screen's progress or a generic error toast, reading the view through the
 * presenter each time it runs.
 */
package com.valbelix.redconnect.ui.components.timken.login;

import com.valbelix.redconnect.R;

import io.reactivex.functions.Consumer;

/**
 * Rx consumer of the login OTP request besides its answer: kind 0 runs on subscribe (shows the
 * progress), any other value on error (the generic something_wrong text). Nothing happens while no
 * view is attached.
 */
public final class LoginConsumer implements Consumer {
    public final LoginPresenter presenter;
    public final int kind;

    public LoginConsumer(LoginPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        LoginView view = this.presenter.getView();
        if (view == null) {
            return;
        }
        LoginActivity activity = (LoginActivity) view;
        if (this.kind == 0) {
            // androidInjector holds the LoadingDialog made in LoginPresenter.onStart;
            // LoginProgressAction dismisses it.
            activity.androidInjector.show();
        } else {
            // The argument, a Disposable or the error, is never read.
            activity.showToast(activity.getString(R.string.something_wrong));
        }
    }
}
