/*
 * Presenter for the dashboard screen. onStart prepares the attached activity: it creates a loading
 * dialog and reads the user type from Paper's default book. It then requests the balance unless
 * the activity was started with the extra support_activity set to "true". After that it posts an
 * auto-scroll runnable to the UI thread and calls initViews. Each network call goes through
 * RxSchedulers.ioToMain and is added to the presenter's CompositeDisposable only when that
 * container is non-null. Subscribe, finally, success and error callbacks are PresenterConsumer and
 * HideProgressAction instances, each paired with an integer tag that selects its branch.
 */
package com.valbelix.redconnect.ui.components.timken.dashboard;

import android.content.Context;

import app.util.RxSchedulers;
import com.valbelix.redconnect.models.FileUploader;
import com.valbelix.redconnect.ui.base.BasePresenter;

import io.paperdb.Paper;
import io.reactivex.disposables.CompositeDisposable;

import app.network.ApiClient;
import repository.ApmRepository;
import repository.AppActions;
import app.ui.UserStore;
import widgets.LoadingDialog;

public final class DashboardPresenter extends BasePresenter<DashboardView> {
    /**
     * Context handed in at construction; nothing else in this class reads it.
     */
    public final Context appContext;
    public final AppActions balanceClick;
    public final AppActions offersClick;
    /**
     * Used by ProfilePhotoUploadTask to save the user after a photo upload.
     */
    public final ApmRepository userRepository;
    /**
     * Source of the notifications request in fetchNotifications.
     */
    public final AppActions notifyClick;
    public final AppActions historyClick;
    /** The dashboard's name for offersClick (the app-version request of initViews). */
    public final AppActions accountsRepository;

    public DashboardPresenter(Context context, AppActions balanceClick, AppActions offersClick,
            ApmRepository userRepository, AppActions supportClick, AppActions notifyClick, AppActions historyClick) {
        super();
        appContext = context;
        this.balanceClick = balanceClick;
        this.offersClick = offersClick;
        this.userRepository = userRepository;
        this.notifyClick = notifyClick;
        this.historyClick = historyClick;
        this.accountsRepository = offersClick;
    }

    @Override
    public final void onStart() {
        // Everything below is skipped when no view is attached.
        DashboardView view = getView();
        if (view != null) {
            // The view is assumed to be a DashboardActivity; any other implementation throws
            // ClassCastException here.
            DashboardActivity activity = (DashboardActivity) view;
            activity.progress = new LoadingDialog(activity);
            FileUploader fileUploader = UserStore.fileUploader;
            // A stored value that is not a String throws ClassCastException on the cast; a missing
            // key leaves userType null.
            Object storedType = Paper.book().read("key_user_type");
            activity.userType = (String) storedType;
            String stringExtra = activity.getIntent().getStringExtra("support_activity");
            // A missing extra is treated as an empty string, so only the exact text "true" skips
            // the balance request.
            if (!(stringExtra == null ? "" : stringExtra).equals("true")) {
                DashboardPresenter presenter = activity.getDashboardPresenter();
                CompositeDisposable disposables = presenter.disposables;
                if (disposables != null) {
                    // Balance callbacks use PresenterConsumer tags 6 and 7 and HideProgressAction
                    // kind 2. Errors go to ResultConsumer kind 0, which only logs the message.
                    disposables.add(RxSchedulers.ioToMain(ApiClient.getApi().getBalance())
                            .doOnSubscribe(new PresenterConsumer(presenter, 6))
                            .doFinally(new HideProgressAction(presenter, 2))
                            .subscribe(new PresenterConsumer(presenter, 7), new ResultConsumer(0)));
                }
            }
            // userType must be non-null here, because concat is called on it; a missing stored
            // value throws NullPointerException.
            String userType = activity.userType;
            String message = "userType is -----> ".concat(userType);
            System.out.println(message);
            activity.runOnUiThread(new runnables.AutoScrollStarter(13, activity));
            // initViews runs whether or not the balance request was made, and it runs after the
            // auto-scroll runnable has been posted.
            activity.initViews();
        }
    }

    public final void fetchNotifications() {
        CompositeDisposable disposables = this.disposables;
        if (disposables != null) {
            // Uses PresenterConsumer tags 11, 12 and 13 and HideProgressAction kind 4, which falls
            // into that class's default branch. Unlike the balance call, errors go to a
            // PresenterConsumer rather than only being logged.
            disposables.add(RxSchedulers.ioToMain(notifyClick.getNotifications())
                    .doOnSubscribe(new PresenterConsumer(this, 11))
                    .doFinally(new HideProgressAction(this, 4))
                    .subscribe(new PresenterConsumer(this, 12), new PresenterConsumer(this, 13)));
        }
    }

    /**
     * Logs out (the logout request). It uses tags 0, 1 and 2 for the consumers and 0 for hiding progress.
     */
    public final void fetchOffers() {
        CompositeDisposable disposables = this.disposables;
        if (disposables != null) {
            disposables.add(RxSchedulers.ioToMain(ApiClient.getApi().logout())
                    .doOnSubscribe(new PresenterConsumer(this, 0))
                    .doFinally(new HideProgressAction(this, 0))
                    .subscribe(new PresenterConsumer(this, 1), new PresenterConsumer(this, 2)));
        }
    }
}
