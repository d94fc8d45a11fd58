/*
 * One click listener serves five controls of the cash-redemption screen, and the id given to each
 * in CashRedemptionPresenter.onStart picks the branch. Id 0 checks the points field and, if it
 * passes, fetches bank details and starts the OTP timer; 1 repeats the fetch and timer; 2 submits;
 * 3 goes back; 4 opens the redemption history. The points check reads the balance from UserStore,
 * so it reflects the balance saved after the last successful redemption.
 */
package com.valbelix.redconnect.ui.components.timken.cashRedemption;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.measurement.internal.r3_2;
import com.valbelix.redconnect.R;
import com.valbelix.redconnect.models.Redemption;
import com.valbelix.redconnect.models.User;
import com.valbelix.redconnect.ui.components.timken.redemptionHistory.RedemptionHistoryActivity;
import functions.IntentConfigurer;
import app.platform.ToastUtils;
import app.ui.UserStore;

public final class CashRedemptionClickListener implements View.OnClickListener {
   public final int id;
   public final CashRedemptionActivity activity;

   public CashRedemptionClickListener(CashRedemptionActivity activity, int id) {
      this.id = id;
      this.activity = activity;
   }

   @Override
   public final void onClick(View v) {
      CashRedemptionActivity activity = this.activity;
      switch (this.id) {
         case 0: {
            Redemption redemption = new Redemption();
            // The Redemption object only gathers the field texts for the checks below.
            redemption.setPoints(((EditText) activity.findViewCached(R.id.etPoints)).getText().toString());
            redemption.setOtp(((EditText) activity.findViewCached(R.id.etOTP)).getText().toString());
            CashRedemptionPresenter presenter = activity.getRedemptionPresenter();
            String points = redemption.getPoints();
            boolean isEmpty;
            // A null or zero-length points string counts as empty.
            if (points != null && points.length() != 0) {
               isEmpty = false;
            } else {
               isEmpty = true;
            }

            Context context = presenter.context;
            boolean isValid = false;
            // emptyOrZero starts true, so an empty field skips parsing and goes straight to the
            // empty-or-zero toast; text such as "0" parses to 0 and is rejected the same way.
            boolean emptyOrZero = true;
            if (!isEmpty) {
               String enteredPoints = redemption.getPoints();
               r3_2.g(enteredPoints);
               emptyOrZero = Integer.parseInt(enteredPoints) == 0;
            }

            if (!emptyOrZero) {
               User user = UserStore.getUser();
               String requested = redemption.getPoints();
               r3_2.g(requested);
               // Example: a request of "500" against a balance of "450.5" gives 500 > 450.5, so
               // the not-enough-balance toast is shown; "400" passes and sets isValid.
               double requestedPoints = Integer.parseInt(requested);
               String balancePoints = user.getBalancePoints();
               Double balance = null;
               if (balancePoints != null) {
                  balance = Double.parseDouble(balancePoints);
               }
               r3_2.g(balance);
               // Only a strictly larger request is refused, so asking for exactly the whole
               // balance is allowed.
               if (requestedPoints > balance) {
                  CashRedemptionView view = (CashRedemptionView) presenter.getView();
                  if (view != null) {
                     String message = context.getString(R.string.not_enough_balance_points2);
                     r3_2.i(message, "context.getString(R.stri…t_enough_balance_points2)");
                     ToastUtils.showToast((CashRedemptionActivity) view, message);
                  }
               } else {
                  isValid = true;
               }
            } else {
               CashRedemptionView view = (CashRedemptionView) presenter.getView();
               if (view != null) {
                  String message = context.getString(R.string.points_cannot_be_empty_or_zero);
                  r3_2.i(message, "context.getString(R.stri…_cannot_be_empty_or_zero)");
                  ToastUtils.showToast((CashRedemptionActivity) view, message);
               }
            }

            if (isValid) {
               // Generate OTP is turned off so the flow cannot start twice. Resend starts disabled
               // and is enabled only by OtpCountDownTimer.onFinish.
               activity.findViewCached(R.id.btnGenerateOTP).setEnabled(false);
               activity.getRedemptionPresenter().fetchBankDetails();
               activity.startOtpTimer();
            }
            return;
         }
         // Resend fetches bank details again and restarts the timer.
         case 1: {
            activity.getRedemptionPresenter().fetchBankDetails();
            activity.startOtpTimer();
            return;
         }
         case 2:
            activity.submitRedemption();
            return;
         case 3:
            activity.onBackPressed();
            return;
         // The default branch serves id 4, set on checkRedHistory1.
         default: {
            // This screen is finished before the history screen opens, so going back from history
            // does not return here.
            activity.finish();
            IntentConfigurer configurer = CashRedemptionIntentNoOp.INSTANCE;
            Intent intent = new Intent(activity, RedemptionHistoryActivity.class);
            configurer.invoke(intent);
            // A negative request code makes Android start the activity without delivering a result
            // back.
            activity.startActivityForResult(intent, -1, null);
            return;
         }
      }

   }
}
