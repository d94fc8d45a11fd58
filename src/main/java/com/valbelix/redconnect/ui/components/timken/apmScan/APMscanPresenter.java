/*
 * Sets up the APM search screen when it starts. It reads how the screen was opened and titles the
 * toolbar to match, creates the loading dialog and the result adapter, loads the user types for
 * the spinner, and wires the verify button, the spinner and the back button. The view it is given
 * must be an APMscanActivity, since every step casts to it. Requests run through the presenter's
 * CompositeDisposable, with ApmScanConsumer and ProgressDismissAction callbacks chosen by their
 * kind numbers.
 */
package com.valbelix.redconnect.ui.components.timken.apmScan;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import app.util.RxSchedulers;
import com.valbelix.redconnect.R;
import com.valbelix.redconnect.ui.base.BasePresenter;
import com.valbelix.redconnect.ui.components.timken.userProfileUpdation.SpinnerSelectionListener;

import navigation.ApmRepository;
import navigation.AppDependencies;
import app.network.ApiClient;
import widgets.LoadingDialog;

import io.reactivex.disposables.CompositeDisposable;

public final class APMscanPresenter extends BasePresenter<ApmScanView> {
    public final Context context;
    public final ApmRepository repository;
    public final AppDependencies dataSource;

    public APMscanPresenter(Context context, ApmRepository apmRepository, AppDependencies dataSource) {
        super();
        this.context = context;
        this.repository = apmRepository;
        this.dataSource = dataSource;
    }

    @Override
    public final void onStart() {
        ApmScanView view = getView();
        if (view != null) {
            APMscanActivity activity = (APMscanActivity) view;
            // String.valueOf turns a missing extra into the text "null", so callFrom is never
            // null; with no extra the check below fails and the distributor title is shown.
            activity.callFrom = String.valueOf(activity.getIntent().getStringExtra("from"));
            if (activity.callFrom.equals("visit")) {
                ((TextView) activity._$_findCachedViewById(R.id.toolbar_title)).setText(activity.getString(R.string.search_dis_ret_mech));
                ((FrameLayout) activity._$_findCachedViewById(R.id.flUsertype)).setVisibility(View.VISIBLE);
            } else {
                ((TextView) activity._$_findCachedViewById(R.id.toolbar_title)).setText(activity.getString(R.string.search_distributor));
            }
            // The dialog is created here, before any request starts, because the request callbacks
            // call activity.progress to show and hide it.
            activity.progress = new LoadingDialog(activity);
            activity.adapter = new UserListAdapter(new UserRowAction(activity));
            APMscanPresenter presenter = activity.apMscanPresenter;
            CompositeDisposable disposables = presenter.compositeDisposable;
            // With no disposable container no user-type request is made, but the listeners below
            // are still attached.
            if (disposables != null) {
                // Loads the user types for the spinner.
                disposables.add(RxSchedulers.ioToMain(ApiClient.getApi().getUserTypes())
                        .doOnSubscribe(new ApmScanConsumer(presenter, 0))
                        .doFinally(new ProgressDismissAction(presenter, 0))
                        .subscribe(new ApmScanConsumer(presenter, 1), new ApmScanConsumer(presenter, 2)));
            }
            ((Button) activity._$_findCachedViewById(R.id.btnVerify)).setOnClickListener(new ApmScanButtonListener(activity, 0));
            ((Spinner) activity._$_findCachedViewById(R.id.spUserType))
                    .setOnItemSelectedListener(new SpinnerSelectionListener(activity, 3));
            ((ImageView) activity._$_findCachedViewById(R.id.ivBack)).setOnClickListener(new ApmScanButtonListener(activity, 1));
        }
    }
}
