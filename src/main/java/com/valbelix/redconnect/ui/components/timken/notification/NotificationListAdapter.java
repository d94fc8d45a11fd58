package com.valbelix.redconnect.ui.components.timken.notification;

import android.view.View;

import androidx.recyclerview.widget.e1_2;

/**
 * Row holder of the notification list (despite its name): it keeps the row view.
 */
public final class NotificationListAdapter extends e1_2 {
    public NotificationListAdapter(View itemView) {
        super(itemView);
    }
}
