package com.valbelix.redconnect.ui.components.timken.notification;

import androidx.recyclerview.widget.e1_2;

/**
 * Adapter for the notification list. It passes null to its superclass constructor.
 */
public final class NotificationListAdapter extends e1_2 {
    protected NotificationListAdapter() {
        super(null);
    }
}
