/*
 * A doFinally action: it also runs when the verify request is disposed.
 */
package com.valbelix.redconnect.ui.components.timken.otpVerification;

import io.reactivex.functions.Action;

/** Hides the OTP screen's progress once the verify request ends (success or error). */
public final class OtpProgressAction implements Action {
    public final OtpPresenter presenter;

    public OtpProgressAction(OtpPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        OtpView view = this.presenter.getView();
        // The activity's progress field must be set before the request; nothing here creates it.
        if (view != null) {
            ((OTPVerificationActivity) view).progress.dismiss();
        }
    }
}
