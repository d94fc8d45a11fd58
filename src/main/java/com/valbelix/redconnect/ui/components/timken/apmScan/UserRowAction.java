/*
 * Implements the row callback for User values and answers Unit for every tap.
 */
package com.valbelix.redconnect.ui.components.timken.apmScan;

import com.valbelix.redconnect.models.User;

import functions.IntentConfigurer;
import kotlin.Unit;

/**
 * The tap on a user row of the search (UserListAdapter.onItemClick). The tree gives the tap no
 * effect, so it does nothing.
 */
public final class UserRowAction implements IntentConfigurer<User> {
    public final APMscanActivity activity;

    public UserRowAction(APMscanActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(User user) {
        // Unit is what the Kotlin function type expects back.
        return Unit.INSTANCE;
    }
}
