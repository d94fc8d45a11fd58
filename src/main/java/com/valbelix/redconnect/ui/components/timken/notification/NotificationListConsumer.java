/*
 * Replaces the notification adapter's rows with each list the request emits, then redraws them.
 */
package com.valbelix.redconnect.ui.components.timken.notification;

import adapters.NotificationAdapter;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Takes the user's notifications (the repository's getNotifications list) into the screen's list.
 * Nothing happens while no view is attached.
 */
public final class NotificationListConsumer implements Consumer {
    public final NotificationPresenter presenter;
    public final NotificationAdapter adapter;

    public NotificationListConsumer(NotificationPresenter presenter, NotificationAdapter adapter) {
        this.presenter = presenter;
        this.adapter = adapter;
    }

    @Override
    public final void accept(Object obj) {
        if (presenter.getView() != null) {
            // Clearing first makes each result replace the rows rather than add to them, so a
            // repeated emission shows no duplicates.
            adapter.items.clear();
            // The value must be a List; its order is kept.
            adapter.items.addAll((List) obj);
            adapter.notifyDataSetChanged();
        }
    }
}
