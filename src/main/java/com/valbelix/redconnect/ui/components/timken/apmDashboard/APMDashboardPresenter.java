/*
 * Starts the dashboard's data loading when the view starts. onStart first gives the activity a
 * loading dialog. It then subscribes two requests into the presenter's CompositeDisposable: the
 * app version from the repository, and the user details from a new API service. Each is wrapped
 * with RxSchedulers.ioToMain and wired to APMDashboardConsumer and APMDashboardAction kinds as its
 * subscribe, finally, success and error callbacks. Last, it shows the cached user name and posts a
 * runnable to the UI thread.
 */
package com.valbelix.redconnect.ui.components.timken.apmDashboard;

import android.content.Context;

import app.util.RxSchedulers;
import com.google.android.gms.measurement.internal.r3_2;
import com.valbelix.redconnect.ui.base.BasePresenter;

import data.ApmRepository;
import data.PaperStore;

import io.reactivex.disposables.CompositeDisposable;

import app.network.ApiClient;

import widgets.LoadingDialog;

public final class APMDashboardPresenter extends BasePresenter<APMDashboardView> {

    public final Context context;

    public final ApmRepository sessionManager;

    public final ApmRepository apmRepository;

    /**
     * Only context, sessionManager and apmRepository are kept; the other arguments are not stored.
     */
    public APMDashboardPresenter(
            Context context,
            ApmRepository apiService,
            ApmRepository sessionManager,
            PaperStore paperStore,
            ApmRepository resourceUtils,
            ApmRepository firebaseAnalytics,
            ApmRepository apmRepository
    ) {
        this.context = context;
        this.sessionManager = sessionManager;
        this.apmRepository = apmRepository;
    }

    @Override
    public final void onStart() {
        APMDashboardView view = getView();
        if (view != null) {
            APMDashboardActivity activity = (APMDashboardActivity) view;
            // This must be created before either subscription, since the doOnSubscribe consumers
            // show this dialog and the doFinally actions dismiss it.
            activity.progress = new LoadingDialog(activity);
            if (activity.apmDashboardPresenter == null) {
                r3_2.I("apmDashboardPresenter");
                throw null;
            } else {
                // Requests go through the activity's presenter field, which need not be this
                // instance, and their callbacks capture that presenter.
                APMDashboardPresenter presenter = activity.apmDashboardPresenter;
                if (presenter == null) {
                    r3_2.I("apmDashboardPresenter");
                    throw null;
                }
                CompositeDisposable disposable = presenter.disposables;
                // disposables is null until BaseActivity sets it on create. When it is null the
                // request is skipped rather than started untracked.
                if (disposable != null) {
                    disposable.add(RxSchedulers.ioToMain(presenter.apmRepository.getAppVersion())
                            .doOnSubscribe(new APMDashboardConsumer(presenter, 0))
                            .doFinally(new APMDashboardAction(presenter, 0))
                            .subscribe(new APMDashboardConsumer(presenter, 1), new APMDashboardConsumer(presenter, 2)));
                }
                APMDashboardPresenter presenter1 = activity.apmDashboardPresenter;
                if (presenter1 == null) {
                    r3_2.I("apmDashboardPresenter");
                    throw null;
                } else {
                    CompositeDisposable disposable1 = presenter1.disposables;
                    if (disposable1 != null) {
                        disposable1.add(RxSchedulers.ioToMain(ApiClient.createApiService().getUserDetails())
                                .doOnSubscribe(new APMDashboardConsumer(presenter1, 6))
                                .doFinally(new APMDashboardAction(presenter1, 2))
                                .subscribe(new APMDashboardConsumer(presenter1, 7), new APMDashboardConsumer(presenter1, 8)));
                    }
                    // The cached name is bound at once, and consumer kind 7 rebinds it when the
                    // user details arrive.
                    activity.bindUser(activity.userName);
                    activity.runOnUiThread(new runnables.AutoScrollStarter(12, activity));
                }
            }
        }

    }
}
