/*
 * Sets up the support screen when it starts. onStart gives the activity a loading dialog, shows
 * the action bar with the up arrow and titles the toolbar. It then requests the support data from
 * the API service and attaches a SupportClickHandler to the back button, the four contact views
 * and the delete-account button. The dialog must exist before the request is subscribed, because
 * SupportDataConsumer's subscribe hook shows it and fails on null. The request goes into the
 * CompositeDisposable of the presenter the activity holds.
 */
package com.valbelix.redconnect.ui.components.timken.support;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import app.util.RxSchedulers;
import com.google.android.gms.measurement.internal.r3_2;
import com.valbelix.redconnect.R;
import com.valbelix.redconnect.ui.base.BasePresenter;
import com.valbelix.redconnect.ui.components.timken.apmScancode.ProgressHideAction;
import com.valbelix.redconnect.ui.components.timken.dashboard.ResultConsumer;

import io.reactivex.disposables.CompositeDisposable;

import app.network.ApiClient;
import repositories.AppRepository;
import widgets.LoadingDialog;

public final class SupportPresenter extends BasePresenter<SupportView> {
    public final AppRepository repository;

    /**
     * The context is passed to r3_2.j with its parameter name and is not stored.
     */
    public SupportPresenter(Context context, AppRepository appDependencies) {
        r3_2.j(context, "context");
        this.repository = appDependencies;
    }

    @Override
    public final void onStart() {
        SupportView supportView = (SupportView) getView();
        if (supportView != null) {
            SupportActivity supportActivity = (SupportActivity) supportView;
            // Created first, so the subscribe hook below finds it.
            supportActivity.progress = new LoadingDialog(supportActivity);
            // Each action-bar call is skipped when the activity has no action bar.
            ActionBar actionBar = supportActivity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
            ActionBar actionBar2 = supportActivity.getSupportActionBar();
            if (actionBar2 != null) {
                actionBar2.show();
            }
            TextView toolbarTitle = (TextView) supportActivity._$_findCachedViewById(R.id.toolbar_title);
            if (toolbarTitle != null) {
                toolbarTitle.setText("Support");
            }
            SupportPresenter supportPresenter = supportActivity.supportPresenter;
            if (supportPresenter == null) {
                r3_2.I("supportPresenter");
                throw null;
            }
            CompositeDisposable disposables = supportPresenter.disposables;
            if (disposables != null) {
                // SupportDataConsumer 0 runs on subscribe, SupportDataConsumer 1 takes the data
                // and ResultConsumer 4 takes any error; ProgressHideAction 9 runs once the stream
                // ends or is disposed. A null disposable container means no request is made.
                disposables.add(RxSchedulers.ioToMain(ApiClient.createApiService().getSupportData()).doOnSubscribe(new SupportDataConsumer(supportPresenter, 0)).doFinally(new ProgressHideAction(supportPresenter, 9)).subscribe(new SupportDataConsumer(supportPresenter, 1), new ResultConsumer(4)));
            }
            ImageView backButton = (ImageView) supportActivity._$_findCachedViewById(R.id.ivBack);
            if (backButton != null) {
                // Listener numbers follow SupportClickHandler's cases: 0 back, 1 and 2 dial, 3 and
                // 4 mail, and 5 delete account.
                backButton.setOnClickListener(new SupportClickHandler(supportActivity, 0));
            }
            TextView mobileNo = (TextView) supportActivity._$_findCachedViewById(R.id.tvMobileNoData);
            if (mobileNo != null) {
                mobileNo.setOnClickListener(new SupportClickHandler(supportActivity, 1));
            }
            TextView tsrMobileNo = (TextView) supportActivity._$_findCachedViewById(R.id.tvTsrMobileNoData);
            if (tsrMobileNo != null) {
                tsrMobileNo.setOnClickListener(new SupportClickHandler(supportActivity, 2));
            }
            TextView emailId = (TextView) supportActivity._$_findCachedViewById(R.id.tvEmailIdData);
            if (emailId != null) {
                emailId.setOnClickListener(new SupportClickHandler(supportActivity, 3));
            }
            TextView tsrEmailId = (TextView) supportActivity._$_findCachedViewById(R.id.tvTsrEmailIdData);
            if (tsrEmailId != null) {
                tsrEmailId.setOnClickListener(new SupportClickHandler(supportActivity, 4));
            }
            ((Button) supportActivity._$_findCachedViewById(R.id.btnDeleteAccount)).setOnClickListener(new SupportClickHandler(supportActivity, 5));
        }
    }

}
