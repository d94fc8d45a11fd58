/*
 * A doFinally action, so it runs after success, error or disposal of the request.
 */
package com.valbelix.redconnect.ui.components.timken.user_registration;

import io.reactivex.functions.Action;

/**
 * The finally action of every registration request: it hides the progress once the request ends,
 * while a view is attached. The index only tells the instances apart.
 */
public final class PresenterFinalizer implements Action {
    public final int action;
    /**
     * The view is read from here on each run.
     */
    public final RegistrationPresenter presenter;

    public PresenterFinalizer(RegistrationPresenter presenter, int action) {
        this.action = action;
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        RegistrationView view = presenter.getView();
        // The view must be NewUserRegistrationActivity, which owns hideProgress.
        if (view != null) {
            ((NewUserRegistrationActivity) view).hideProgress();
        }
    }
}
