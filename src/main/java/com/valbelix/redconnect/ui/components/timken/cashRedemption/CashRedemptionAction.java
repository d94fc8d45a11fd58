/*
 * Runs when a cash-redemption request finishes, whether it completes, fails or is disposed, and
 * hides the activity's loading dialog. Id 0 is what fetchBankDetails passes, and every id takes
 * the same path.
 */
package com.valbelix.redconnect.ui.components.timken.cashRedemption;

import com.google.android.gms.measurement.internal.r3_2;
import io.reactivex.functions.Action;
import widgets.LoadingDialog;

public final class CashRedemptionAction implements Action {
   public final int id;
   public final CashRedemptionPresenter presenter;

   public CashRedemptionAction(CashRedemptionPresenter presenter, int id) {
      this.id = id;
      this.presenter = presenter;
   }

   @Override
   public final void run() {
      CashRedemptionPresenter presenter = this.presenter;
      switch (this.id) {
         case 0: {
            CashRedemptionView view = (CashRedemptionView)presenter.getView();
            if (view != null) {
               // dependency is the LoadingDialog that CashRedemptionPresenter.onStart assigns, so
               // onStart must have run before any request completes.
               LoadingDialog progress = ((CashRedemptionActivity)view).dependency;
               if (progress == null) {
                  r3_2.I("progress");
                  throw null;
               }

               progress.hide();
            }
            // If the view has detached, the dialog is left as it is.
            return;
         }
         default: {
            CashRedemptionView view = (CashRedemptionView)presenter.getView();
            if (view != null) {
               LoadingDialog progress = ((CashRedemptionActivity)view).dependency;
               if (progress == null) {
                  r3_2.I("progress");
                  throw null;
               }

               progress.hide();
            }
            return;
         }
      }

   }
}
