/*
 * Runs the login screen: onStart gives the activity its loading dialog and button listeners, the
 * Get OTP listener calls submitMobile, and a number that passes the checks goes to requestOtp. The
 * request's callbacks get this presenter and read the view from it. dashboardIntent is static, so
 * it can be called without a presenter.
 */
package com.valbelix.redconnect.ui.components.timken.login;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.util.RxSchedulers;
import com.google.android.gms.measurement.internal.r3_2;
import com.valbelix.redconnect.R;
import com.valbelix.redconnect.ui.base.BasePresenter;
import com.valbelix.redconnect.ui.components.timken.apmDashboard.APMDashboardActivity;
import com.valbelix.redconnect.ui.components.timken.dashboard.DashboardActivity;

import app.util.AppHelper;
import io.reactivex.disposables.CompositeDisposable;
import navigation.ApmRepository;
import navigation.AppDependencies;
import widgets.LoadingDialog;

/**
 * Presenter of the login screen: the mobile-number field, its checks and the login OTP request.
 * The answer goes to OtpResponseConsumer kind 0 (OTP sent: on to the OTP screen; else the server's
 * message). Only the context and the login repository are stored.
 */
public final class LoginPresenter extends BasePresenter<LoginView> {
    public final Context context;
    public final ApmRepository loginRepository;

    /**
     * The login repository is the fourth argument, between ApmRepository parameters of the same
     * type, so a swapped argument still compiles.
     */
    public LoginPresenter(Context context, AppDependencies mainRepository, ApmRepository remoteRepository,
                          ApmRepository loginRepository, ApmRepository remoteRepository2, ApmRepository remoteRepository3) {
        r3_2.j(context, "context");
        this.context = context;
        this.loginRepository = loginRepository;
    }

    @Override
    public final void onStart() {
        // Without an attached view no dialog or listener is set.
        LoginView view = getView();
        if (view != null) {
            LoginActivity activity = (LoginActivity) view;
            // Shown while the OTP request runs (LoginConsumer kind 0, LoginProgressAction).
            activity.androidInjector = new LoadingDialog(activity);
            ((Button) activity.findViewById(R.id.btnGetOtp)).setOnClickListener(new LoginClickListener(activity, 0));
            ((TextView) activity.findViewById(R.id.tvRegister)).setOnClickListener(new LoginClickListener(activity, 1));
        }
    }

    /** The Get OTP button: checks the typed number, then asks the server to send the OTP. */
    public final void submitMobile() {
        LoginView view = getView();
        if (view == null) {
            return;
        }
        LoginActivity activity = (LoginActivity) view;
        // Trimmed, so " 9876543210 " is checked as 9876543210, and a field of only spaces counts
        // as empty.
        String number = ((EditText) activity.findViewById(R.id.etMobileNo)).getText().toString().trim();
        if (number.length() == 0) {
            activity.showToast(activity.getString(R.string.enter_mobileNo));
        } else if (!AppHelper.isValidMobile(number)) {
            activity.showToast(activity.getString(R.string.enter_valid_mobileNo));
        } else {
            // The trimmed number is both sent and handed to OtpResponseConsumer along with the
            // answer.
            requestOtp(number);
        }
    }

    /** The login OTP request; code 200 means the OTP was sent to the number. */
    public final void requestOtp(String number) {
        CompositeDisposable disposables = this.disposables;
        // With no CompositeDisposable the request is skipped and no dialog appears.
        if (disposables != null) {
            // doOnSubscribe shows the dialog before the call starts; doFinally hides it after
            // success, error or disposal; errors of any kind reach LoginConsumer kind 1.
            disposables.add(RxSchedulers.ioToMain(this.loginRepository.login(number)).doOnSubscribe(new LoginConsumer(this, 0)).doFinally(new LoginProgressAction(this)).subscribe(new OtpResponseConsumer(this, number, 0), new LoginConsumer(this, 1)));
        }
    }

    /**
     * The dashboard of the user's type: "APM" (exact text, as the splash compares it) opens the APM
     * dashboard, any other type the regular one.
     */
    public static Intent dashboardIntent(Context context, String userType) {
        // Null-safe and case-sensitive: a null type or "apm" gives the regular dashboard.
        boolean apm = "APM".equals(userType);
        Intent intent = new Intent(context, apm ? APMDashboardActivity.class : DashboardActivity.class);
        if (apm) {
            // Each dashboard's configurer adjusts the intent before it is returned.
            DashboardApmIntentConfigurer.INSTANCE.invoke(intent);
        } else {
            DashboardIntentConfigurer.INSTANCE.invoke(intent);
        }
        return intent;
    }
}
