/*
 * Drives the new-user registration screen. onStart wires its spinners and buttons, and each fetch
 * method starts one API request. Each request's subscribe, success and error events go to
 * RegistrationCallback actions, plus a PresenterFinalizer index. Requests are added to the
 * BasePresenter disposables and skipped entirely when that is null. Results reach the screen only
 * through callbacks that cast the view to NewUserRegistrationActivity, as onStart does. OTP
 * verification depends on an earlier generate-OTP response having stored a reference id in Paper.
 */
package com.valbelix.redconnect.ui.components.timken.user_registration;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.util.RxSchedulers;
import com.valbelix.redconnect.R;
import com.valbelix.redconnect.models.GenerateOtpResponse;
import com.valbelix.redconnect.models.User;
import com.valbelix.redconnect.ui.base.BasePresenter;
import com.valbelix.redconnect.ui.components.timken.login.OtpResponseConsumer;

import data.ApmRepository;
import data.AppDependencies;
import helpers.ActivityHelper;
import io.paperdb.Paper;

import kotlin.text.StringsKt;
import app.network.ApiClient;

public final class RegistrationPresenter extends BasePresenter<RegistrationView> {
    public final AppDependencies repository;
    /**
     * PanUploadTask subscribes to this object's registerUser call after the PAN photo step
     * succeeds.
     */
    public final ApmRepository container;
    /**
     * Used by the callbacks for getString and for toasts that need no view.
     */
    public final Context context;

    public RegistrationPresenter(
        Context context,
        ApmRepository container,
        AppDependencies repository
    ) {
        this.context = context;
        this.repository = repository;
        this.container = container;
    }

    @Override
    public final void onStart() {
        // Runs its wiring only while a view is attached. With a null view, the screen's widgets
        // get no listeners.
        var view = this.getView();
        if (view != null) {
            NewUserRegistrationActivity activity = (NewUserRegistrationActivity) view;
            activity.activityHelper = new ActivityHelper(activity);
            ((TextView) activity.findCachedView(R.id.toolbar_title)).setText(activity.getString(R.string.new_user_registration));
            // The back arrow is hidden. The kind numbers given to SpinnerSelectionListener (0 to
            // 3) and RegistrationClickListener (0 to 7) pick each listener's behaviour, so they
            // must stay matched to their widgets.
            activity.findCachedView(R.id.ivBack).setVisibility(View.GONE);
            ((Spinner) activity.findCachedView(R.id.spPincode)).setOnItemSelectedListener(new SpinnerSelectionListener(activity, 0));
            ((Spinner) activity.findCachedView(R.id.spState)).setOnItemSelectedListener(new SpinnerSelectionListener(activity, 1));
            ((Spinner) activity.findCachedView(R.id.spDistrict)).setOnItemSelectedListener(new SpinnerSelectionListener(activity, 2));
            ((Spinner) activity.findCachedView(R.id.spCity)).setOnItemSelectedListener(new SpinnerSelectionListener(activity, 3));
            ((Button) activity.findCachedView(R.id.btnSearchpincode)).setOnClickListener(new RegistrationClickListener(activity, 0));
            ((ImageView) activity.findCachedView(R.id.imgDob1)).setOnClickListener(new RegistrationClickListener(activity, 1));
            ((ImageView) activity.findCachedView(R.id.imgAnniversary)).setOnClickListener(new RegistrationClickListener(activity, 2));
            ((Button) activity.findCachedView(R.id.btnRegister)).setOnClickListener(new RegistrationClickListener(activity, 3));
            ((Button) activity.findCachedView(R.id.btnBack)).setOnClickListener(new RegistrationClickListener(activity, 4));
            ((ImageView) activity.findCachedView(R.id.ivPanImage)).setOnClickListener(new RegistrationClickListener(activity, 5));
            ((Button) activity.findCachedView(R.id.btnGenerateOTP)).setOnClickListener(new RegistrationClickListener(activity, 6));
            ((TextView) activity.findCachedView(R.id.tvResendOTP)).setOnClickListener(new RegistrationClickListener(activity, 7));
        }
    }

    /**
     * Loads states for the given value. Callback actions are 16 (show progress), 17 (fill spinner)
     * and 18 (error toast), with finalizer 6.
     */
    public final void fetchStates(int valueForAdclk) {
        // When disposables is null, no request runs and no callback fires. The other fetch methods
        // and submitAadhaarOtp follow the same rule.
        var disposables = this.disposables;
        if (disposables != null) {
            var endpoints = ApiClient.getService();
            disposables.add(
                RxSchedulers.ioToMain(endpoints.getStates(valueForAdclk))
                    .doOnSubscribe(new RegistrationCallback(this, 16))
                    .doFinally(new PresenterFinalizer(this, 6))
                    .subscribe(
                        new RegistrationCallback(this, 17),
                        new RegistrationCallback(this, 18)
                    )
            );
        }
    }


    /**
     * Pincodes for a city. Action 0 shows progress, 1 fills spinner kind 1 and 2 shows the error
     * toast, with finalizer index 0.
     */
    public final void fetchPincodes(int cityId) {
        var disposables = this.disposables;
        if (disposables != null) {
            var ds = ApiClient.getService();
            disposables.add(
                    RxSchedulers.ioToMain(ds.getPincodes(cityId))
                            .doOnSubscribe(new RegistrationCallback(this, 0))
                            .doFinally(new PresenterFinalizer(this, 0))
                            .subscribe(
                                    new RegistrationCallback(this, 1),
                                    new RegistrationCallback(this, 2)
                            )
            );
        }
    }

    /**
     * Districts for a state. Action 5 shows progress, 6 fills spinner kind 2 and 7 shows the error
     * toast, with finalizer index 2.
     */
    public final void fetchDistricts(int stateId) {
        var disposables = this.disposables;
        if (disposables != null) {
            var ds = ApiClient.getService();
            disposables.add(
                    RxSchedulers.ioToMain(ds.getDistricts(stateId))
                            .doOnSubscribe(new RegistrationCallback(this, 5))
                            .doFinally(new PresenterFinalizer(this, 2))
                            .subscribe(
                                    new RegistrationCallback(this, 6),
                                    new RegistrationCallback(this, 7)
                            )
            );
        }
    }

    /**
     * Success action 20 reads the emitted value as a RegionDet and fills the region, Tsr and
     * SalesEng selections. Actions 19 and 21 and finalizer index 7 cover progress and errors.
     */
    public final void fetchCities(int districtId) {
        var disposables = this.disposables;
        if (disposables != null) {
            var ds = ApiClient.getService();
            disposables.add(
                    RxSchedulers.ioToMain(ds.getCities(districtId))
                            .doOnSubscribe(new RegistrationCallback(this, 19))
                            .doFinally(new PresenterFinalizer(this, 7))
                            .subscribe(
                                    new RegistrationCallback(this, 20),
                                    new RegistrationCallback(this, 21)
                            )
            );
        }
    }

    /**
     * Sends the typed OTP with the stored ref id for verification. The trimmed OTP travels in the
     * status field of the request object; for example, " 123456 " is sent as "123456".
     */
    public final void submitAadhaarOtp(User user, String otpText) {
        GenerateOtpResponse data = new GenerateOtpResponse();
        data.setStatus(StringsKt.trim((CharSequence) otpText).toString());
        // RegistrationCallback action 14 writes this ref id after OTP generation. If nothing was
        // stored, the read returns the empty default.
        String refId = Paper.book().read("ref_id_aadhaar_otp", "");
        boolean isEmpty = refId == null || refId.length() == 0;
        if (isEmpty) {
            // No request is made; the toast tells the user to generate an OTP first.
            Toast.makeText(this.context, "Generate OTP", Toast.LENGTH_SHORT).show();
        } else {
            data.setRef_id(refId);
            var disposables = this.disposables;
            if (disposables != null) {
                var service = ApiClient.getService();
                // Success goes to OtpResponseConsumer (kind 2) with the user. Errors go to action 4.
                disposables.add(
                    RxSchedulers.ioToMain(service.verifyAadhaarOtp(data))
                        .doOnSubscribe(new RegistrationCallback(this, 3))
                        .doFinally(new PresenterFinalizer(this, 1))
                        .subscribe(
                            new OtpResponseConsumer(this, user, 2),
                            new RegistrationCallback(this, 4)
                        )
                );
            }
        }
    }

}
