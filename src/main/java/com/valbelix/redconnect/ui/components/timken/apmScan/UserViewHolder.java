package com.valbelix.redconnect.ui.components.timken.apmScan;

import android.view.View;

import androidx.recyclerview.widget.e1_2;

/**
 * Keeps its adapter so row clicks can reach that adapter's callback.
 */
public final class UserViewHolder extends e1_2 {
    public final UserListAdapter owner;

    public UserViewHolder(UserListAdapter userListAdapter, View view) {
        super(view);
        this.owner = userListAdapter;
    }
}
