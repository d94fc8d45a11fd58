/*
 * Hosts the splash screen. setupViews builds a SplashPresenter from the activity component's
 * context and a repository with selector 0, and createPresenter returns it, so setupViews must run
 * first. The presenter fills progressHelper and reaches the views through _$_findCachedViewById.
 */
package com.valbelix.redconnect.ui.components.timken.splash;

import android.content.Context;
import android.view.View;

import com.google.android.gms.measurement.internal.r3_2;
import com.valbelix.redconnect.R;

import java.util.LinkedHashMap;

import datasource.ApmVisitDataSource;
import di.ActivityComponent;
import app.ui.base.BaseActivity;
import app.ui.base.BasePresenter2;
import repositories.AppRepository;
import splashscreen.SplashView;
import widgets.LoadingDialog;

public final class SplashActivity extends BaseActivity implements SplashView {
    public static final int DEFAULT_CODE = 0;

    public final LinkedHashMap _$_findViewCache = new LinkedHashMap();
    /**
     * Stays null until SplashPresenter.onStart creates the loading dialog for this activity.
     */
    public LoadingDialog progressHelper;
    public SplashPresenter splashPresenter;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public final BasePresenter2 createPresenter() {
        SplashPresenter splashPresenter = this.splashPresenter;
        if (splashPresenter != null) {
            return splashPresenter;
        }
        // Reached only if setupViews has not set the field; the method then ends at throw null at
        // the latest instead of returning.
        r3_2.I("splashPresenter");
        throw null;
    }

    @Override
    public final void setupViews() {
        ActivityComponent appComponent = (ActivityComponent) getAppComponent();
        this.splashPresenter = new SplashPresenter((Context) appComponent.contextProvider.get(), new AppRepository((ApmVisitDataSource) appComponent.dataSourceProvider.get(), 0));
    }

    // Looks a view up once and keeps it for later calls.
    public final View _$_findCachedViewById(int id) {
        LinkedHashMap viewCache = _$_findViewCache;
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            // Absent ids are not cached, so each call for them searches the layout again.
            if (view == null) {
                return null;
            }
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

}
