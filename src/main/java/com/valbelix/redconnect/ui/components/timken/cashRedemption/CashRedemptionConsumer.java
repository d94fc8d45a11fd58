/*
 * Handles the callbacks of cash-redemption requests, with the id picking the role. Ids 0 and 3
 * show the loading dialog, and 1 passes the bank status message to the activity. Ids 2 and default
 * turn an error into a toast, and 4 handles a redemption response. fetchBankDetails uses ids 0, 1
 * and 2. The response branch stores the new balance in UserStore on success, which the points
 * check in CashRedemptionClickListener later reads.
 */
package com.valbelix.redconnect.ui.components.timken.cashRedemption;

import android.view.LayoutInflater;

import com.google.android.gms.measurement.internal.r3_2;
import com.valbelix.redconnect.R;
import com.valbelix.redconnect.models.RedemptionResponse;
import com.valbelix.redconnect.models.Status;
import com.valbelix.redconnect.models.User;
import functions.ActivityAction;
import io.reactivex.functions.Consumer;
import kotlin.text.StringsKt;
import app.platform.ToastUtils;
import app.ui.UserStore;
import app.util.AppHelper;
import widgets.LoadingDialog;

public final class CashRedemptionConsumer implements Consumer {
   public final int id;
   public final CashRedemptionPresenter presenter;

   public CashRedemptionConsumer(CashRedemptionPresenter presenter, int id) {
      this.id = id;
      this.presenter = presenter;
   }

   @Override
   public final void accept(Object o) {
      CashRedemptionPresenter presenter = this.presenter;
      switch (this.id) {
         case 0: {
            CashRedemptionView view = (CashRedemptionView)presenter.getView();
            if (view != null) {
               // dependency is created in CashRedemptionPresenter.onStart, so that must run before
               // any request subscribes.
               LoadingDialog progress = ((CashRedemptionActivity)view).dependency;
               if (progress == null) {
                  r3_2.I("progress");
                  throw null;
               }

               progress.show();
            }
            return;
         }
         case 1: {
            Status status = (Status)o;
            if (status != null) {
               CashRedemptionView view = (CashRedemptionView)presenter.getView();
               if (view != null) {
                  // The message may be null; the activity's handleBankStatus decides what follows
                  // from it.
                  String message = status.getMessage();
                  ((CashRedemptionActivity)view).handleBankStatus(message);
               }
            }
            return;
         }
         case 2: {
            Throwable error = (Throwable)o;
            // String.valueOf maps a null error message to "null", so the contains check below
            // always has text.
            String message = String.valueOf(error.getMessage());
            r3_2.g(message);
            // Any message containing "401", for example "HTTP 401 Unauthorized", is reported as an
            // invalid OTP; every other failure gets the generic message.
            boolean unauthorized = StringsKt.contains(message, "401", false);
            CashRedemptionView view = (CashRedemptionView)presenter.getView();
            if (unauthorized) {
               if (view == null) {
                  return;
               }

               String err = presenter.context.getString(R.string.invalid_otp);
               r3_2.i(err, "context.getString(R.string.invalid_otp)");
               ToastUtils.showToast((CashRedemptionActivity)view, err);
            } else {
               if (view == null) {
                  return;
               }

               String err = presenter.context.getString(R.string.something_wrong);
               r3_2.i(err, "context.getString(R.string.something_wrong)");
               ToastUtils.showToast((CashRedemptionActivity)view, err);
            }
            return;
         }
         case 3: {
            CashRedemptionView view = (CashRedemptionView)presenter.getView();
            if (view != null) {
               LoadingDialog progress = ((CashRedemptionActivity)view).dependency;
               if (progress == null) {
                  r3_2.I("progress");
                  throw null;
               }

               progress.show();
            }
            return;
         }
         case 4: {
            RedemptionResponse response = (RedemptionResponse)o;
            if (response != null) {
               CashRedemptionView view = (CashRedemptionView)presenter.getView();
               if (view != null) {
                  CashRedemptionActivity activity = (CashRedemptionActivity)view;
                  Integer errorCode = response.getErrorCode();
                  String title;
                  String message;
                  LayoutInflater layoutInflater;
                  ActivityAction action;
                  // Only an error code of exactly 0 counts as success; a missing code is treated
                  // as an error.
                  if (errorCode == null || errorCode.intValue() != 0) {
                     title = activity.getString(R.string.error);
                     r3_2.i(title, "getString(R.string.error)");
                     activity.getString(R.string.something_wrong);
                     layoutInflater = activity.getLayoutInflater();
                     r3_2.i(layoutInflater, "layoutInflater");
                     // On error the dialog shows the server's own error text under the generic
                     // error title.
                     message = response.getErrorMsg();
                     r3_2.g(message);
                     // The error dialog's action does nothing, so the user stays on the screen and
                     // can try again.
                     action = ShowResponseNoOpAction.INSTANCE;
                  } else {
                     User user = UserStore.getUser();
                     // The response's balance and redeemed points replace the stored values and
                     // are saved, so later screens and checks see the new balance.
                     user.setBalancePoints(response.getBalancePoints());
                     user.setRedeemedPoints(response.getRedeemedPoints());
                     UserStore.saveUser(user);
                     title = activity.getString(R.string.redemption_success);
                     r3_2.i(title, "getString(R.string.redemption_success)");
                     message = activity.getString(R.string.your_request_placed);
                     r3_2.i(message, "getString(R.string.your_request_placed)");
                     layoutInflater = activity.getLayoutInflater();
                     r3_2.i(layoutInflater, "layoutInflater");
                     // On success the dialog's action finishes the activity.
                     action = new FinishActivityAction(activity);
                  }

                  // Both outcomes share one dialog call; only the title, message and action
                  // differ.
                  AppHelper.showMessageDialog(layoutInflater, activity, title, message, action);
               }
            }
            return;
         }
         // Same error handling as id 2, used by whichever request passes another id.
         default: {
            Throwable error = (Throwable)o;
            String message = String.valueOf(error.getMessage());
            r3_2.g(message);
            boolean unauthorized = StringsKt.contains(message, "401", false);
            CashRedemptionView view = (CashRedemptionView)presenter.getView();
            if (unauthorized) {
               if (view == null) {
                  return;
               }

               String err = presenter.context.getString(R.string.invalid_otp);
               r3_2.i(err, "context.getString(R.string.invalid_otp)");
               ToastUtils.showToast((CashRedemptionActivity)view, err);
            } else {
               if (view == null) {
                  return;
               }

               String er = presenter.context.getString(R.string.something_wrong);
               r3_2.i(er, "context.getString(R.string.something_wrong)");
               ToastUtils.showToast((CashRedemptionActivity)view, er);
            }
            return;
         }
      }

   }
}
