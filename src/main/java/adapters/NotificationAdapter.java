/*
 * Feeds a RecyclerView from a list of Notification objects. onCreateViewHolder inflates
 * item_notification into a NotificationListAdapter holder, and onBindViewHolder fills the three
 * text views through bind and attaches the click listener. The list and the callback are fixed at
 * construction and read on every bind, so a caller that changes the list in place must notify the
 * adapter itself.
 */
package adapters;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valbelix.redconnect.R;
import com.valbelix.redconnect.models.Notification;
import com.valbelix.redconnect.ui.components.timken.apmScan.ApmScanRowClickListener;
import com.valbelix.redconnect.ui.components.timken.notification.NotificationListAdapter;

import functions.IntentConfigurer;

import java.util.List;

/**
 * Rows of the notification list: title, message and date, in bold while the notification is unread
 * (read is "false"). A tap goes to ApmScanRowClickListener (kind 1), which hands an unread
 * notification to onItemClick and un-bolds its row.
 */
public final class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Raw list: each element is cast to Notification on bind, so an element of any other type
     * throws ClassCastException.
     */
    public final List items;
    public final IntentConfigurer onItemClick;

    public NotificationAdapter(List items, IntentConfigurer onItemClick) {
        this.items = items;
        this.onItemClick = onItemClick;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        // With attachToRoot false the row gets the RecyclerView's layout params, and the
        // RecyclerView adds the row itself.
        View row = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_notification, recyclerView, false);
        return new NotificationListAdapter(row);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Notification notification = (Notification) items.get(position);
        View row = holder.itemView;
        // Exact string match: "false" gives bold, while "true", null or any other text gives
        // normal.
        int style = "false".equals(notification.getRead()) ? Typeface.BOLD : Typeface.NORMAL;
        bind(row, R.id.tvNotTitle, notification.getTitle(), style);
        bind(row, R.id.tvNotMsg, notification.getMessage(), style);
        bind(row, R.id.tvDate, notification.getDateCreated(), style);
        // A new listener on each bind replaces the one left on a recycled row; it receives this
        // adapter, the holder and kind 1.
        row.setOnClickListener(new ApmScanRowClickListener(this, holder, 1));
    }

    private static void bind(View row, int id, String text, int style) {
        TextView view = (TextView) row.findViewById(id);
        view.setText(text);
        // Both styles are set on every bind, so a recycled row never keeps the bold of an earlier
        // unread notification; the null family keeps the default typeface.
        view.setTypeface(null, style);
    }
}
