/*
 * Drives the redemption history screen. setupViews builds a RedemptionHistoryPresenter from the
 * activity component's context and data source, and createPresenter hands that same instance to
 * the base class. The presenter writes progress, redemptionHistoryAdapter, fromDate and toDate on
 * this activity and reads them back later, so these public fields are state shared between the two
 * classes. getCachedView memoizes findViewById lookups for the presenter's view binding.
 */
package com.valbelix.redconnect.ui.components.timken.redemptionHistory;

import android.content.Context;
import android.view.View;

import app.redemption.RedemptionHistoryAdapter;
import app.redemption.RedemptionHistoryView;

import com.google.android.gms.measurement.internal.r3_2;
import com.valbelix.redconnect.R;

import navigation.ApmRepository;

import data.ApmVisitDataSource;

import di.ActivityComponent;

import widgets.LoadingDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.EmptyList;

import app.ui.base.BaseActivity;
import app.ui.base.BasePresenter2;

public final class RedemptionHistoryActivity extends BaseActivity implements RedemptionHistoryView {

    public static final int DEFAULT_CODE = 0;

    public RedemptionHistoryPresenter redemptionHistoryPresenter;

    public LoadingDialog progress;

    public RedemptionHistoryAdapter redemptionHistoryAdapter;

    public String fromDate;

    public String toDate;

    public final LinkedHashMap viewCache = new LinkedHashMap();

    public RedemptionHistoryActivity() {
        EmptyList emptyList = EmptyList.INSTANCE;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_redemption_history;

    }

    @Override
    public final BasePresenter2 createPresenter() {
        // This works only after setupViews has assigned the field. Before that the null branch is
        // taken, and the throw null that follows raises a NullPointerException.
        RedemptionHistoryPresenter presenter = this.redemptionHistoryPresenter;
        if (presenter == null) {
            r3_2.I("redemptionHistoryPresenter");
            throw null;
        }

        return (BasePresenter2) presenter;

    }

    @Override
    public final void setupViews() {
        ActivityComponent component = (ActivityComponent) this.getAppComponent();
        // Each call builds a new presenter and a new repository, so running setupViews again
        // replaces the instance that createPresenter returns.
        this.redemptionHistoryPresenter = new RedemptionHistoryPresenter((Context) component.contextProvider.get(), new ApmRepository((ApmVisitDataSource) component.dataSourceProvider.get(), 7));

    }


    public final View getCachedView(int id) {
        Map cache = this.viewCache;
        Object result;
        // A hit returns the stored view. A miss falls back to findViewById and stores the result
        // only when a view is found, so an absent id returns null and is searched again on every
        // call. The key is the autoboxed Integer id.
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
