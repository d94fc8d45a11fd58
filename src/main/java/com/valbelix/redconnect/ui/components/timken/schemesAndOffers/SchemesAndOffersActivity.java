/*
 * Sets up the schemes-and-offers screen. setupViews builds the presenter from the activity
 * component's providers, and createPresenter hands that presenter to the base class. The presenter
 * reaches back into this activity for its views and for this presenter field, so setupViews must
 * run before createPresenter.
 */
package com.valbelix.redconnect.ui.components.timken.schemesAndOffers;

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
import schemes.SchemesAndOffersView;

public final class SchemesAndOffersActivity extends BaseActivity implements SchemesAndOffersView {
    public static final int DEFAULT_CODE = 0;

    /**
     * Maps a view id to the view found for it and is filled on demand by _$_findCachedViewById.
     */
    public final LinkedHashMap _$_findViewCache = new LinkedHashMap();
    public SchemesAndOffersPresenter schemesAndOffersPresenter;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_schemes_and_offers;
    }

    @Override
    public final BasePresenter2 createPresenter() {
        SchemesAndOffersPresenter schemesAndOffersPresenter = this.schemesAndOffersPresenter;
        if (schemesAndOffersPresenter != null) {
            return schemesAndOffersPresenter;
        }
        // Reached only when setupViews has not yet set the field; the method then returns no
        // presenter and ends at throw null at the latest.
        r3_2.I("schemesAndOffersPresenter");
        throw null;
    }

    @Override
    public final void setupViews() {
        ActivityComponent appComponent = (ActivityComponent) getAppComponent();
        // Both repositories read from the data source the component provides and differ only in
        // the selector passed, 5 and 2; the last argument comes from the component's app
        // dependencies.
        this.schemesAndOffersPresenter = new SchemesAndOffersPresenter((Context) appComponent.contextProvider.get(), new AppRepository((ApmVisitDataSource) appComponent.dataSourceProvider.get(), 5), new AppRepository((ApmVisitDataSource) appComponent.dataSourceProvider.get(), 2), appComponent.getAppDependencies());
    }

    // Looks a view up once and keeps it for later calls.
    public final View _$_findCachedViewById(int id) {
        LinkedHashMap viewCache = _$_findViewCache;
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            // A missing id is not cached, so a later call searches the layout again.
            if (view == null) {
                return null;
            }
            viewCache.put(id, view);
        }
        return view;
    }
}
