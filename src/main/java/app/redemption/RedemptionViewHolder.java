package app.redemption;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.e1_2;

    public final class RedemptionViewHolder extends e1_2 {

        /**
         * Passes a null view to the superclass.
         */
        protected RedemptionViewHolder() {
            super(null);
        }

        public RedemptionViewHolder(@NonNull View view) {
            super(view);
        }
    }
