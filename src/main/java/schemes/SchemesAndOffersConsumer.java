/*
 * Handles the results of the schemes and offers requests, picked by kind. For a list result it
 * rebuilds the matching container from scratch, inflating one item_scheme row per entry with its
 * subject and description, then shows or hides that section's empty-state view. The error kinds
 * ignore the error itself and show one generic toast.
 */
package schemes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valbelix.redconnect.R;
import com.valbelix.redconnect.models.Schemes;
import com.valbelix.redconnect.ui.components.timken.schemesAndOffers.SchemesAndOffersActivity;
import com.valbelix.redconnect.ui.components.timken.schemesAndOffers.SchemesAndOffersPresenter;

import app.platform.ToastUtils;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Result handlers of the schemes and offers screen, picked by kind: 0 lists the offers and 2 the
 * schemes (subject and description of each, or a "none" line for an empty list); 1 and 3 are their
 * errors (the something_wrong toast). Nothing happens while no view is attached.
 */
public final class SchemesAndOffersConsumer implements Consumer {
    public final SchemesAndOffersPresenter presenter;
    public final int kind;

    public SchemesAndOffersConsumer(SchemesAndOffersPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        SchemesAndOffersActivity activity = (SchemesAndOffersActivity) presenter.getView();
        if (activity == null) {
            return;
        }
        switch (kind) {
            case 0:
                // The result must be a List of Schemes; any other value fails with
                // ClassCastException.
                show(activity, (List) obj, R.id.llOffers, R.id.tvNoOffers);
                return;
            case 2:
                show(activity, (List) obj, R.id.llSchemes, R.id.tvNoSchemes);
                return;
            // Reached by kinds 1 and 3 and by any unknown kind alike.
            default:
                ToastUtils.showToast(activity, presenter.context.getString(R.string.something_wrong));
        }
    }

    private static void show(SchemesAndOffersActivity activity, List items, int listId, int emptyId) {
        ViewGroup list = (ViewGroup) activity._$_findCachedViewById(listId);
        // Cleared first so that a repeated result replaces the rows instead of adding to them.
        list.removeAllViews();
        for (Object item : items) {
            Schemes scheme = (Schemes) item;
            // The list is passed for layout params without attaching the row, because addView
            // attaches it below.
            View row = LayoutInflater.from(activity).inflate(R.layout.item_scheme, list, false);
            ((TextView) row.findViewById(R.id.tvSubject)).setText(scheme.getSubject());
            ((TextView) row.findViewById(R.id.tvDescription)).setText(scheme.getDescription());
            list.addView(row);
        }
        // For example, an empty list leaves no rows and shows the empty view, while three items
        // give three rows and hide it.
        activity._$_findCachedViewById(emptyId).setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
