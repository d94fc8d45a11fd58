/*
 * Holds one inflated result row and the adapter that made it, which onBindViewHolder passes to the
 * row's click listener as its owner.
 */
package com.valbelix.redconnect.ui.components.timken.apmScan;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class UserViewHolder extends RecyclerView.ViewHolder {
    public final UserListAdapter owner;

    public UserViewHolder(UserListAdapter userListAdapter, View view) {
        super(view);
        this.owner = userListAdapter;
    }
}
