package com.valbelix.redconnect.ui.components.timken.notification;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.h0_2;

import com.google.android.gms.measurement.internal.r3_2;
import com.valbelix.redconnect.R;
import com.valbelix.redconnect.ui.base.BasePresenter;

import widgets.LoadingDialog;
import listeners.ClickListener;
import navigation.AppDependencies;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the notification screen. Its setup runs only while a view is attached.
 */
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
        final NotificationView view = getView();
        if (view != null) {


            NotificationActivity notificationActivity = (NotificationActivity) view;
            // Created here because NotificationConsumer kind 0 shows this dialog and throws if it
            // has not been set.
            notificationActivity.progress = new LoadingDialog(notificationActivity);

            ((TextView) notificationActivity._$_findCachedViewById(R.id.toolbar_title)).setText(notificationActivity.getString(R.string.notifications));

            final NotificationActivity$initUI$1 notificationactivity$initui$1 = new NotificationActivity$initUI$1(notificationActivity);
            new h0_2();
            final List notList = new ArrayList();

            ((ImageView) notificationActivity._$_findCachedViewById(R.id.ivBack)).setOnClickListener(new ClickListener(5, notificationActivity));
        }
    }
}
