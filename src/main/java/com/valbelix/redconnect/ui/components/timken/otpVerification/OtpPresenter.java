package com.valbelix.redconnect.ui.components.timken.otpVerification;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import app.util.RxSchedulers;
import com.google.android.gms.measurement.internal.r3_2;
import com.valbelix.redconnect.R;
import com.valbelix.redconnect.ui.base.BasePresenter;

import app.ui.UserStore;

import io.reactivex.disposables.CompositeDisposable;
import widgets.LoadingDialog;
import listeners.ClickListener;
import navigation.ApmRepository;
import navigation.AppDependencies;

/**
 * Presenter for the OTP entry screen. Only the context and router are stored.
 */
public final class OtpPresenter extends BasePresenter<OtpView> {
    public final Context context;
    public final ApmRepository router;

    public OtpPresenter(Context context, ApmRepository router, AppDependencies dependencies) {
        super();
        r3_2.j(context, "context");
        this.context = context;
        this.router = router;
    }



    @Override
    public final void onStart() {
        final OtpView view = (OtpView) getView();
        if (view != null) {
            OTPVerificationActivity otpVerificationActivity = (OTPVerificationActivity) view;
            // OtpConsumer kind 0 shows this dialog, so it must exist before any request
            // subscribes.
            otpVerificationActivity.progress = new LoadingDialog(otpVerificationActivity);

            // Set the OTP message with the mobile number masked
            String mobileNo = UserStore.mobileNo;
            // UserStore.mobileNo must be set before this screen starts. The login flow stores it
            // once the OTP is sent.
            if (mobileNo == null) {
                r3_2.I("mobileNo");
                throw null;
            }

            // Uses the same masking as the login dialog and needs at least 10 characters, so
            // "9876543210" becomes "98xxxxxx10".
            String msg = "Please enter the 4-digit OTP \n received through SMS sent to \n the mobile no." + mobileNo.charAt(0) + mobileNo.charAt(1) + "xxxxxx" + mobileNo.charAt(8) + mobileNo.charAt(9);
            ((TextView) otpVerificationActivity._$_findCachedViewById(R.id.tvEnterOtp)).setText(msg);

            // Set button click listener
            Button btnLogin = (Button) otpVerificationActivity._$_findCachedViewById(R.id.btnLogin);
            btnLogin.setOnClickListener(new ClickListener(6, otpVerificationActivity));


        }
    }

    /**
     * The verify request for the number the login sent the OTP to (listeners.ClickListener kind 6,
     * after its check of the typed OTP). The answer goes to OtpConsumer: code 1 opens the dashboard,
     * any other shows the server's message.
     */
    public final void verifyOtp(String otp) {
        CompositeDisposable disposables = this.disposables;
        if (disposables != null) {
            disposables.add(RxSchedulers.ioToMain(this.router.verifyOtp(UserStore.mobileNo, otp)).doOnSubscribe(new OtpConsumer(this, 0)).doFinally(new OtpProgressAction(this)).subscribe(new OtpConsumer(this, 1), new OtpConsumer(this, 2)));
        }
    }
}
