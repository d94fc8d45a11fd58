/*
 * Routes a View click to one of three actions chosen by the kind fixed at construction: checking
 * the typed OTP before the screen's presenter verifies it, dismissing a dialog, or calling
 * onBackPressed. The target is cast to whatever the chosen action needs only when the click
 * arrives.
 */
package listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.valbelix.redconnect.R;
import com.valbelix.redconnect.ui.components.timken.otpVerification.OTPVerificationActivity;

import app.platform.ToastUtils;

/**
 * Click handler picked by kind: 5 and 7 go back from the notification and schemes screens, 6
 * verifies the OTP typed on the OTP screen, 8 ("No" of the yes/no dialog) dismisses the dialog.
 */
public final class ClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Its class must fit the kind: OTPVerificationActivity for 6, Dialog for 8, an Activity for
     * any other kind, or onClick throws ClassCastException.
     */
    public final Object target;

    public ClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 6: {
                OTPVerificationActivity activity = (OTPVerificationActivity) target;
                String otp = ((EditText) activity.findViewById(R.id.etOtp)).getText().toString().trim();
                // The OTP sent is 4 digits; anything shorter is refused before a request is made.
                if (otp.length() < 4) {
                    ToastUtils.showToast(activity, activity.getString(R.string.enter_valid_otp));
                } else {
                    activity.otpPresenter.verifyOtp(otp);
                }
                return;
            }
            case 8:
                ((Dialog) target).dismiss();
                return;
            // Every kind other than 6 and 8 goes back, not just 5 and 7.
            default:
                ((Activity) target).onBackPressed();
        }
    }
}
