/*
 * Handles the OTP verification request started by OtpPresenter.verifyOtp, with kind choosing the
 * event. Kind 0 shows the loading dialog on subscribe, 1 handles the server reply, and any other
 * value reports a failed request. A reply with code 1 saves the user type to Paper, marks the user
 * as logged in in shared preferences, closes the OTP screen and opens the dashboard for that user
 * type. Any other code shows the server's message.
 */
package com.valbelix.redconnect.ui.components.timken.otpVerification;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.measurement.internal.r3_2;
import com.valbelix.redconnect.R;
import com.valbelix.redconnect.models.FileUploader;
import com.valbelix.redconnect.models.Status;
import com.valbelix.redconnect.ui.components.timken.dashboard.DashboardActivity;
import com.valbelix.redconnect.ui.components.timken.login.LoginPresenter;

import app.ui.UserStore;

import widgets.LoadingDialog;

import io.paperdb.Paper;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import app.platform.ToastUtils;

public final class OtpConsumer implements Consumer {
    public final int kind;
    public final OtpPresenter presenter;

    public OtpConsumer(OtpPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        OtpPresenter otpPresenter = this.presenter;

        if (i == 0) {
            Disposable it = (Disposable) obj;
            r3_2.j(otpPresenter, "this$0");
            OtpView view = otpPresenter.getView();
            if (view != null) {
                OTPVerificationActivity otpActivity = (OTPVerificationActivity) view;
                LoadingDialog progress = otpActivity.progress;
                // The dialog is created in OtpPresenter.onStart. If it is still null, this branch
                // never reaches show().
                if (progress == null) {
                    r3_2.I("progress");
                    throw null;
                }
                progress.show();
            }
        } else if (i == 1) {
            Status it = (Status) obj;
            r3_2.j(otpPresenter, "this$0");

            // Success here is code 1, not the 200 that OtpResponseConsumer checks on the OTP send
            // reply.
            if (it.getCode() == 1) {
                Context context = otpPresenter.context;
                r3_2.j(context, "context");

                SharedPreferences prefs = context.getSharedPreferences("Minda", Context.MODE_PRIVATE);

                FileUploader fileUploader = UserStore.fileUploader;
                String userType = it.getUserType();
                r3_2.g(userType);
                // The user type and the is_logged_in flag are saved before the view check, so they
                // persist even when no screen is attached to navigate from.
                Paper.book().write("key_user_type", userType);

                r3_2.g(prefs);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("is_logged_in", true);
                // apply writes the flag to disk in the background without blocking the calling
                // thread.
                editor.apply();

                OtpView view = otpPresenter.getView();
                if (view != null) {
                    OTPVerificationActivity otpActivity = (OTPVerificationActivity) view;
                    // The OTP screen finishes before the dashboard starts, so going back does not
                    // return to it.
                    otpActivity.finish();
                    HomeIntentConfigurer otpverificationactivity$navigatehome$1 = HomeIntentConfigurer.INSTANCE;

                    // The dashboard intent depends on the user type from the reply and passes
                    // through HomeIntentConfigurer before it is started.
                    Intent intent = LoginPresenter.dashboardIntent(otpActivity, userType);
                    otpverificationactivity$navigatehome$1.invoke(intent);
                    // A negative request code makes startActivityForResult behave like
                    // startActivity, so no result comes back.
                    otpActivity.startActivityForResult(intent, -1, null);
                }
            } else {
                OtpView view = otpPresenter.getView();
                if (view != null) {
                    String msg = it.getMessage();
                    r3_2.g(msg);
                    ToastUtils.showToast((OTPVerificationActivity) view, msg);
                }
            }
        } else {
            // The Throwable is ignored, and every failure shows the same something_wrong text, but
            // only when a view is attached.
            Throwable th = (Throwable) obj;
            r3_2.j(otpPresenter, "this$0");
            OtpView view = otpPresenter.getView();
            if (view != null) {
                String errorMsg = otpPresenter.context.getString(R.string.something_wrong);
                r3_2.i(errorMsg, "context.getString(R.string.something_wrong)");
                ToastUtils.showToast((OTPVerificationActivity) view, errorMsg);
            }
        }
    }
}
