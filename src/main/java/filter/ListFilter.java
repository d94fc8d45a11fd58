/*
 * Android's Filter runs performFiltering on a worker thread, then publishResults on the main
 * thread. Matches come from a copy taken at construction, and publishing swaps the adapter's list
 * for them, so the copy stays whole and a shorter constraint brings rows back.
 */
package filter;

import android.widget.Filter;

import androidx.recyclerview.widget.RecyclerView;

import app.redemption.RedemptionHistoryAdapter;

import com.valbelix.redconnect.models.Redemption;
import com.valbelix.redconnect.models.User;
import com.valbelix.redconnect.ui.components.timken.apmScan.UserListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The lists' text filter, one class for both adapters; the kind picks the list: 1 the users of a
 * search (UserListAdapter.items), 2 the redemption history (RedemptionHistoryAdapter.redemptions).
 * It keeps the rows the list held when it was made and shows those whose texts contain the
 * constraint (ignoring case); an empty constraint shows them all.
 */
public class ListFilter extends Filter {
    public final RecyclerView.Adapter adapter;
    public final int kind;
    /**
     * Rows added to the adapter after construction are not in this copy and never match.
     */
    private final List<Object> source;

    public ListFilter(RecyclerView.Adapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
        // Any kind other than 1 is treated as the redemption history.
        this.source = new ArrayList<Object>(kind == 1 ? ((UserListAdapter) adapter).items
                : ((RedemptionHistoryAdapter) adapter).redemptions);
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        // A null constraint acts as empty, and "  Ra " becomes "ra". Locale.ROOT keeps lowercasing
        // the same under every device locale.
        String text = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.ROOT);
        List<Object> matches = new ArrayList<>();
        for (Object item : source) {
            // Searches the fields joined with spaces, so for fields ab, 123 and cd the constraint
            // "b 12" matches across the join; a null field becomes the text null.
            if (text.isEmpty() || texts(item).toLowerCase(Locale.ROOT).contains(text)) {
                matches.add(item);
            }
        }
        FilterResults results = new FilterResults();
        results.values = matches;
        results.count = matches.size();
        return results;
    }

    private String texts(Object item) {
        if (kind == 1) {
            User user = (User) item;
            return user.getName() + " " + user.getMobileNo() + " " + user.getUsertype();
        }
        Redemption redemption = (Redemption) item;
        return redemption.getItemName() + " " + redemption.getRedemptionId() + " " + redemption.getMode() + " " + redemption.getDate();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence constraint, FilterResults results) {
        if (kind == 1) {
            ((UserListAdapter) adapter).items = (List) results.values;
        } else {
            ((RedemptionHistoryAdapter) adapter).redemptions = (List<Redemption>) results.values;
        }
        // Redraws every row, since the whole list was replaced.
        adapter.notifyDataSetChanged();
    }
}
