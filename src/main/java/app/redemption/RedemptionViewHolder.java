/*
 * A plain RecyclerView holder that only wraps the inflated row; RedemptionHistoryAdapter looks up
 * the row's child views itself at bind time.
 */
package app.redemption;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

    public final class RedemptionViewHolder extends RecyclerView.ViewHolder {

        protected RedemptionViewHolder() {
            super(null);
        }

        public RedemptionViewHolder(@NonNull View view) {
            super(view);
        }
    }
