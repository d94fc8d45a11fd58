/*
 * Runs the splash screen's start-up. onStart gives the activity its loading dialog, wires the
 * demo-video and enter buttons and asks for missing permissions. When shared preferences mark the
 * user as logged in, it closes the splash and opens the APM dashboard or the regular dashboard
 * according to the stored user type. Whether or not it navigated, it then subscribes to the
 * repository's data through the presenter the activity holds.
 */
package com.valbelix.redconnect.ui.components.timken.splash;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.util.RxSchedulers;
import com.google.android.gms.measurement.internal.r3_2;
import com.valbelix.redconnect.R;
import com.valbelix.redconnect.extensions.IntentExtKt$launchActivity$1;
import com.valbelix.redconnect.models.FileUploader;
import com.valbelix.redconnect.ui.base.BasePresenter;
import com.valbelix.redconnect.ui.components.timken.apmDashboard.APMDashboardActivity;
import com.valbelix.redconnect.ui.components.timken.apmScancode.ProgressHideAction;
import com.valbelix.redconnect.ui.components.timken.dashboard.DashboardActivity;

import functions.IntentConfigurer;

import io.paperdb.Paper;
import io.reactivex.disposables.CompositeDisposable;

import repositories.AppRepository;
import splashscreen.SplashClickHandler;
import splashscreen.SplashConsumer;
import splashscreen.SplashView;
import app.ui.PermissionChecker;
import app.ui.UserStore;
import widgets.LoadingDialog;

public final class SplashPresenter extends BasePresenter<SplashView> {
    public final Context context;
    public final AppRepository repository;

    public SplashPresenter(Context context2, AppRepository appRepository) {
        r3_2.j(context2, "context");
        this.context = context2;
        this.repository = appRepository;
    }

    @Override
    public final void onStart() {
        SplashView splashView = (SplashView) getView();
        if (splashView != null) {
            SplashActivity splashActivity = (SplashActivity) splashView;
            splashActivity.progressHelper = new LoadingDialog(splashActivity);
            ((ImageView) splashActivity._$_findCachedViewById(R.id.btnAppVideoDemo)).setOnClickListener(new SplashClickHandler(splashActivity, 0));
            ((LinearLayout) splashActivity._$_findCachedViewById(R.id.btnEnter)).setOnClickListener(new SplashClickHandler(splashActivity, 1));
            try {
                // Any exception from the permission request is swallowed, so start-up continues
                // regardless.
                new PermissionChecker(splashActivity).requestMissingPermissions();
            } catch (Exception unused) {
            }
            Context context2 = splashActivity;
            // Mode 0 is Context.MODE_PRIVATE; the flag defaults to false, so a missing preference
            // counts as not logged in.
            SharedPreferences sharedPreferences = context2.getSharedPreferences("Minda", 0);
            r3_2.g(sharedPreferences);
            if (sharedPreferences.getBoolean("is_logged_in", false)) {
                FileUploader fileUploader = UserStore.fileUploader;
                // The user type comes from Paper's default book, not from the preferences; it must
                // be stored as a String, or the cast below throws ClassCastException.
                Object obj = Paper.book().read("key_user_type");
                r3_2.g(obj);
                // Only the exact, case-sensitive value "APM" picks the APM dashboard; "apm" or any
                // other type opens DashboardActivity.
                boolean equals = ((String) obj).equals("APM");
                // finish does not end this method: the dashboard is still started and the data
                // request below still runs.
                splashActivity.finish();
                IntentConfigurer intentConfigurer = IntentExtKt$launchActivity$1.INSTANCE;
                Intent intent = new Intent(context2, equals ? APMDashboardActivity.class : DashboardActivity.class);
                intentConfigurer.invoke(intent);
                // A negative request code such as -1 makes this behave like startActivity, so no
                // result comes back.
                splashActivity.startActivityForResult(intent, -1, null);
            }
            SplashPresenter splashPresenter = splashActivity.splashPresenter;
            if (splashPresenter == null) {
                r3_2.I("splashPresenter");
                throw null;
            }
            CompositeDisposable disposables = splashPresenter.disposables;
            if (disposables != null) {
                // The SplashConsumer number picks its role: 0 runs on subscribe, 1 gets the data
                // and 2 gets an error. ProgressHideAction 8 runs once the stream ends or is
                // disposed.
                disposables.add(RxSchedulers.ioToMain(splashPresenter.repository.getData()).doOnSubscribe(new SplashConsumer(splashPresenter, 0)).doFinally(new ProgressHideAction(splashPresenter, 8)).subscribe(new SplashConsumer(splashPresenter, 1), new SplashConsumer(splashPresenter, 2)));
            }
        }
    }
}
