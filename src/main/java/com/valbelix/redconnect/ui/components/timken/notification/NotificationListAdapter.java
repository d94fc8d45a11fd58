package com.valbelix.redconnect.ui.components.timken.notification;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of the notification list (despite its name): it keeps the row view.
 */
public final class NotificationListAdapter extends RecyclerView.ViewHolder {
    public NotificationListAdapter(View itemView) {
        super(itemView);
    }
}
