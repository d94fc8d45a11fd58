/*
 * Handles clicks on rows of two different lists, chosen by kind. Kind 0 hands a search-result User
 * to UserListAdapter's onItemClick, and any other kind handles a notification row. For
 * notifications the payload is the row's view holder, and the clicked item is looked up in
 * NotificationAdapter.items by the holder's current adapter position rather than by a position
 * fixed at bind time.
 */
package com.valbelix.redconnect.ui.components.timken.apmScan;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valbelix.redconnect.R;
import com.valbelix.redconnect.models.Notification;
import com.valbelix.redconnect.models.User;
import com.valbelix.redconnect.ui.components.timken.notification.NotificationListAdapter;

import adapters.NotificationAdapter;
import functions.IntentConfigurer;
import kotlin.text.StringsKt;

public final class ApmScanRowClickListener implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.Adapter owner;
    public final Object payload;

    public ApmScanRowClickListener(RecyclerView.Adapter adapter, Object obj, int i) {
        this.kind = i;
        this.owner = adapter;
        this.payload = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                UserListAdapter userListAdapter = (UserListAdapter) this.owner;
                // The payload is fixed when the listener is made in onBindViewHolder, so each bind
                // gives the row a listener for its current User.
                User user = (User) this.payload;
                userListAdapter.onItemClick.invoke(user);
                return;
            }
            default: {
                NotificationAdapter notificationAdapter = (NotificationAdapter) this.owner;
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) this.payload;
                RecyclerView.ViewHolder notificationHolder = (NotificationListAdapter) viewHolder;
                int position = notificationHolder.getAdapterPosition();
                Notification notification = (Notification) notificationAdapter.items.get(position);
                // Only unread notifications are reported and switched to the normal typeface.
                if (StringsKt.equals(notification.getRead(), "false", false)) {
                    ((IntentConfigurer) notificationAdapter.onItemClick).invoke(notification);
                    View itemView = viewHolder.itemView;
                    ((TextView) itemView.findViewById(R.id.tvNotTitle)).setTypeface(null, Typeface.NORMAL);
                    ((TextView) itemView.findViewById(R.id.tvNotMsg)).setTypeface(null, Typeface.NORMAL);
                    ((TextView) itemView.findViewById(R.id.tvDate)).setTypeface(null, Typeface.NORMAL);
                }
                return;
            }
        }
    }
}
