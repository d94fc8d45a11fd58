/*
 * Builds the notification screen on start and fills it from the repository. Once a view is
 * attached, it creates the loading dialog, sets the toolbar title and puts an empty list with its
 * adapter on the RecyclerView. It then subscribes to router.getNotifications() through the
 * io-to-main schedulers. NotificationConsumer shows the dialog on subscribe and reports failures,
 * NotificationListConsumer receives the result together with the adapter, and the subscription is
 * kept in the shared disposables.
 */
package com.valbelix.redconnect.ui.components.timken.notification;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.RxSchedulers;
import com.google.android.gms.measurement.internal.r3_2;
import com.valbelix.redconnect.R;
import com.valbelix.redconnect.ui.base.BasePresenter;
import com.valbelix.redconnect.ui.components.timken.apmScancode.ProgressHideAction;

import adapters.NotificationAdapter;
import io.reactivex.disposables.CompositeDisposable;

import widgets.LoadingDialog;
import listeners.ClickListener;
import navigation.AppDependencies;

import java.util.ArrayList;
import java.util.List;

public final class NotificationPresenter extends BasePresenter<NotificationView> {
    public final Context context;
    public final AppDependencies router;


    public NotificationPresenter(Context context, AppDependencies router) {
        super();
        r3_2.j(context, "context");
        this.context = context;
        this.router = router;
    }

    @Override
    public final void onStart() {
        // Without an attached view, nothing is built and no request is made.
        final NotificationView view = getView();
        if (view != null) {


            NotificationActivity notificationActivity = (NotificationActivity) view;
            // Created before the subscription below, because NotificationConsumer kind 0 shows
            // this dialog from doOnSubscribe.
            notificationActivity.progress = new LoadingDialog(notificationActivity);

            ((TextView) notificationActivity._$_findCachedViewById(R.id.toolbar_title)).setText(notificationActivity.getString(R.string.notifications));

            final NotificationSubmitHandler notificationactivity$initui$1 = new NotificationSubmitHandler(notificationActivity);
            final LinearLayoutManager layoutManager = new LinearLayoutManager(notificationActivity);
            final List notList = new ArrayList();
            // The list, the row tap handler and the layout manager go to the screen's list; the
            // user's notifications from the repository fill it.
            final NotificationAdapter adapter = new NotificationAdapter(notList, notificationactivity$initui$1);
            RecyclerView recyclerView = (RecyclerView) notificationActivity._$_findCachedViewById(R.id.rvNotifications);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            CompositeDisposable disposables = this.disposables;
            // With no disposables set, the request is never made and the list stays empty.
            if (disposables != null) {
                // doFinally runs ProgressHideAction with kind 3 once the stream succeeds, fails or
                // is disposed, whichever comes first.
                disposables.add(RxSchedulers.ioToMain(router.getNotifications())
                        .doOnSubscribe(new NotificationConsumer(this, 0))
                        .doFinally(new ProgressHideAction(this, 3))
                        .subscribe(new NotificationListConsumer(this, adapter), new NotificationConsumer(this, 1)));
            }

            ((ImageView) notificationActivity._$_findCachedViewById(R.id.ivBack)).setOnClickListener(new ClickListener(5, notificationActivity));
        }
    }
}
