/*
 * Shows search results from items as rows of name, user type, mobile number and status, and passes
 * row clicks back through the IntentConfigurer given at construction; filtering is handed to
 * UserFilter.
 */
package com.valbelix.redconnect.ui.components.timken.apmScan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valbelix.redconnect.R;
import com.valbelix.redconnect.models.User;

import filter.UserFilter;
import functions.IntentConfigurer;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the users returned by a search. items starts empty, and onBindViewHolder binds rows by index into it.
 */
public final class UserListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    public final IntentConfigurer onItemClick;
    /**
     * Holds the rows to show; because it is public and not final it can be replaced from outside,
     * and getItemCount follows whichever list it holds.
     */
    public List items;

    public UserListAdapter(IntentConfigurer intentConfigurer) {
        this.onItemClick = intentConfigurer;
        this.items = new ArrayList();
        new ArrayList();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final int getItemViewType(int i) {
        // Returning the position as the view type gives each row its own type, so RecyclerView
        // reuses a holder only for the same position, and onCreateViewHolder ignores the viewType
        // it receives.
        return i;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        UserViewHolder userViewHolder = (UserViewHolder) viewHolder;
        User user = (User) this.items.get(i);
        View itemView = userViewHolder.itemView;
        ((TextView) itemView.findViewById(R.id.tvname)).setText(user.getName());
        ((TextView) itemView.findViewById(R.id.tvUsertype)).setText(user.getUsertype());
        ((TextView) itemView.findViewById(R.id.tvMobileNo)).setText(user.getMobileNo());
        ((TextView) itemView.findViewById(R.id.tvStatus)).setText(user.getStatus());
        // A new listener is set on every bind, so a click reports the User now at this position,
        // not one from an earlier bind.
        itemView.setOnClickListener(new ApmScanRowClickListener(userViewHolder.owner, user, 0));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_apm_scan_data, recyclerView, false);
        return new UserViewHolder(this, inflate);
    }

    @Override
    public final Filter getFilter() {
        return new UserFilter(this, 1);
    }
}
