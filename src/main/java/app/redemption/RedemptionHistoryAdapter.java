/*
 * Shows a list of redemptions in a RecyclerView, one item_redemption_history row per entry, and
 * supplies a ListFilter for filtering. Callers replace the public redemptions list wholesale and
 * must then call notifyDataSetChanged, because the adapter does not watch the list.
 */
package app.redemption;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valbelix.redconnect.R;
import com.valbelix.redconnect.models.Redemption;

import filter.ListFilter;

import java.util.ArrayList;
import java.util.List;

public final class RedemptionHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {


    /**
     * Must not be null, since getItemCount calls size on it; it starts empty, so the list shows no
     * rows before data arrives.
     */
    public List<Redemption> redemptions = new ArrayList<>();

    public RedemptionHistoryAdapter() {
        new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return redemptions.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_redemption_history, parent,
                                                                                false);
        return new RedemptionViewHolder(v);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position gives each row its own view type, so RecyclerView only reuses a
     * holder for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Finds every child view again on each bind rather than caching them in the holder, and always
     * makes the payment-type layout visible.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Redemption r = redemptions.get(position);

        View v = holder.itemView;
        TextView tvDate = v.findViewById(R.id.tvDate);
        TextView tvItem = v.findViewById(R.id.tvItem);
        TextView tvId = v.findViewById(R.id.tvID);
        TextView mode = v.findViewById(R.id.tvMode);
        LinearLayout ll = v.findViewById(R.id.llpaymentType);
        TextView tvPoints = v.findViewById(R.id.tvPoints);


            tvDate.setText(r.getDate());
            tvItem.setText(r.getItemName());
            tvId.setText(r.getRedemptionId());
            mode.setText(r.getMode());
            ll.setVisibility(View.VISIBLE);
            tvPoints.setText(r.getPoints());




    }

    /**
     * Builds a new ListFilter over this adapter with argument 2 on every call.
     */
    public Filter getFilter() {
        return new ListFilter(this, 2);

    }


}
