/*
 * Binds a list of CouponResponse to item_scan_history rows; setScans swaps the whole list and
 * redraws, and each bind fills the four texts by id.
 */
package com.valbelix.redconnect.ui.components.timken.scanHistory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valbelix.redconnect.R;
import com.valbelix.redconnect.models.CouponResponse;

import app.redemption.RedemptionViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the scan history: code, points, product and date of each scan.
 */
public final class ScanHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty, so the list shows no rows before setScans.
     */
    public List<CouponResponse> scans = new ArrayList<>();

    /** Shows a new result. */
    public void setScans(List<CouponResponse> scans) {
        // The caller's list is kept as it is, not copied, and must not be null.
        this.scans = scans;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return scans.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: the RecyclerView adds the row itself, and parent only supplies
        // layout parameters.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scan_history, parent, false);
        // RedemptionViewHolder is only a holder; binding finds the views through itemView.
        return new RedemptionViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CouponResponse scan = scans.get(position);
        // Points read, for example, as 50 followed by a space and the points_suffix string.
        View v = holder.itemView;
        ((TextView) v.findViewById(R.id.tvCouponCode)).setText(scan.getCouponCode());
        ((TextView) v.findViewById(R.id.tvPoints)).setText(scan.getCouponPoints() + " " + v.getContext().getString(R.string.points_suffix));
        ((TextView) v.findViewById(R.id.tvProduct)).setText(scan.getProdName());
        ((TextView) v.findViewById(R.id.tvDate)).setText(scan.getDate());
    }
}
