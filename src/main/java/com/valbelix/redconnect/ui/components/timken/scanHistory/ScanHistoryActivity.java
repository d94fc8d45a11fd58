/*
 * Drives the scan history screen, built the same way as the redemption history activity.
 * setupViews creates a ScanHistoryPresenter from the activity component, and createPresenter
 * returns that instance. The presenter fills progress, fromDate and toDate here and binds views
 * through getCachedView. adapter is created once with the activity and is never reassigned.
 */
package com.valbelix.redconnect.ui.components.timken.scanHistory;

import android.content.Context;
import android.view.View;

import com.google.android.gms.measurement.internal.r3_2;
import com.valbelix.redconnect.R;

import scanhistory.ScanHistoryView;

import di.ActivityComponent;

import widgets.LoadingDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.EmptyList;

import app.ui.base.BaseActivity;
import app.ui.base.BasePresenter2;

public final class ScanHistoryActivity extends BaseActivity implements ScanHistoryView {


    public ScanHistoryPresenter scanHistoryPresenter;

    public LoadingDialog progress;


    public String fromDate;

    public String toDate;

    /** The list of scans; ScanHistoryConsumer hands it each result. */
    public final ScanHistoryAdapter adapter = new ScanHistoryAdapter();
    public final LinkedHashMap viewCache = new LinkedHashMap();
    public static final int DEFAULT_CODE = 0;

    public ScanHistoryActivity() {
        EmptyList emptyList = EmptyList.INSTANCE;
    }

    @Override
    public final int getLayoutId() {
        // This reuses the redemption history layout, and ScanHistoryPresenter.onStart rewrites its
        // title texts. Both screens therefore depend on the same view ids.
        return R.layout.activity_redemption_history;

    }


    @Override
    public final BasePresenter2 createPresenter() {
        // This is non-null only after setupViews; otherwise control reaches throw null, which
        // raises a NullPointerException.
        ScanHistoryPresenter presenter = this.scanHistoryPresenter;
        if (presenter == null) {
            r3_2.I("scanHistoryPresenter");
            throw null;
        }

        return presenter;

    }

    @Override
    public final void setupViews() {
        ActivityComponent component = (ActivityComponent) this.getAppComponent();
        // The repository comes from component.apmRepository() instead of being constructed here,
        // as the redemption screen does.
        this.scanHistoryPresenter = new ScanHistoryPresenter((Context) component.contextProvider.get(), component.apmRepository());

    }

    public final View getCachedView(int id) {
        Map cache = this.viewCache;
        Object result;
        // A found view is cached under its id. A missing id returns null and is not cached, so
        // later calls search for it again.
        if ((View) cache.get(id) == null) {
            View found = this.findViewById(id);
            if (found != null) {
                result = found;
                this.viewCache.put(id, found);
            } else {
                result = null;
            }
        } else {
            result = (View) cache.get(id);
        }

        return (View) result;

    }


}
