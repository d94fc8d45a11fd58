/*
 * Runs a user search screen through its presenter. setupViews builds APMscanPresenter from the
 * activity component's context and repositories, createPresenter hands that presenter to the base
 * class, and showUsers puts each result list into rvUsers through one shared adapter. Views are
 * found through a per-activity cache.
 */
package com.valbelix.redconnect.ui.components.timken.apmScan;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valbelix.redconnect.R;
import com.valbelix.redconnect.models.User;

import java.util.HashMap;
import java.util.List;

import app.ui.base.BaseActivity;
import app.ui.base.BasePresenter2;
import di.ActivityComponent;
import widgets.LoadingDialog;

/**
 * The user search of an APM: "visit" (Mark visit on the APM dashboard) searches the users of the
 * chosen user type, "scan" the distributors. APMscanPresenter sets the screen up on start;
 * ApmScanButtonListener runs the search and ApmScanConsumer hands the users found to showUsers.
 * Nothing in the tree opens the "scan" mode (the APM dashboard opens "visit" only), so it stays
 * unjoined.
 */
public final class APMscanActivity extends BaseActivity implements ApmScanView {
    /** "visit" or "scan": the "from" extra, set by the presenter on start. */
    public String callFrom = "";
    /** The type of the user type chosen in spUserType (ProfileSpinnerListener); empty until then. */
    public String source;
    public LoadingDialog progress;
    /** The list of users found, made by the presenter on start. */
    public UserListAdapter adapter;
    public APMscanPresenter apMscanPresenter;
    private final HashMap<Integer, View> viewCache = new HashMap<>();

    @Override
    public final int getLayoutId() {
        return R.layout.activity_apm_scan;
    }

    @Override
    public final BasePresenter2 createPresenter() {
        // Returns whatever setupViews stored, so it is null if called before setupViews.
        return apMscanPresenter;
    }

    @Override
    public final void setupViews() {
        // getAppComponent is cast to the component type; the context comes from its provider and
        // the two repositories from its factory methods.
        ActivityComponent component = (ActivityComponent) getAppComponent();
        apMscanPresenter = new APMscanPresenter((Context) component.contextProvider.get(),
                component.apmRepository(), component.mainRepository());
    }

    /** A view of the layout by id, looked up once. */
    public final View _$_findCachedViewById(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            // Only views that were found are cached, so an id with no view is looked up again on
            // each call.
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    /** Shows the users found in the list (rvUsers), replacing the earlier ones. */
    public final void showUsers(List<User> users) {
        RecyclerView list = (RecyclerView) _$_findCachedViewById(R.id.rvUsers);
        // The layout manager and adapter are attached once, and later calls only swap the items.
        // For example, on the first call the list has no adapter, so both are set; on the second
        // call both steps are skipped.
        if (list.getAdapter() != adapter) {
            list.setLayoutManager(new LinearLayoutManager(this));
            list.setAdapter(adapter);
        }
        // The new list replaces the old one rather than being merged, and notifyDataSetChanged
        // redraws every row.
        adapter.items = users;
        adapter.notifyDataSetChanged();
    }
}
