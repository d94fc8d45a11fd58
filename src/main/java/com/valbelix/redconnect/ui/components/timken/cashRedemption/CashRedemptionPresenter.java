/*
 * Drives the cash-redemption screen. onStart creates the LoadingDialog that the action and
 * consumer classes show and hide, and opens UpdatePANActivity when the stored user has no PAN. It
 * then wires click listener ids 0 to 4, fills the toolbar and balance fields, and attaches the
 * points watcher. fetchBankDetails starts the bank lookup whose callbacks lead to the activity's
 * handleBankStatus. onStart has to run before any click or fetch, because those paths use the
 * dialog it creates.
 */
package com.valbelix.redconnect.ui.components.timken.cashRedemption;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import listeners.TextChangeWatcher;

import app.util.RxSchedulers;
import com.google.android.gms.measurement.internal.r3_2;
import com.valbelix.redconnect.R;
import com.valbelix.redconnect.models.User;
import com.valbelix.redconnect.ui.base.BasePresenter;
import com.valbelix.redconnect.ui.components.timken.updatePAN.UpdatePANActivity;
import io.reactivex.disposables.CompositeDisposable;
import navigation.ApmRepository;
import app.ui.UserStore;
import widgets.LoadingDialog;

public final class CashRedemptionPresenter extends BasePresenter<CashRedemptionView> {
   public final Context context;
   public final ApmRepository apiService;
   /**
    * dataStore is the repository that fetchBankDetails queries.
    */
   public final ApmRepository dataStore;


   public CashRedemptionPresenter(Context context, ApmRepository apiService, ApmRepository dataStore) {
      this.context = context;
      this.apiService = apiService;
      this.dataStore = dataStore;
   }

   @Override
   public final void onStart() {
      CashRedemptionView view = (CashRedemptionView)this.getView();
      if (view != null) {
         CashRedemptionActivity activity = (CashRedemptionActivity)view;
         // The dialog is created before the listeners are set, because a click can start a request
         // that shows it.
         activity.dependency = new LoadingDialog(activity);

         User user = UserStore.getUser();
         String panNo = user.getPanNo();
         // A user without a PAN is asked for it first.
         if (panNo == null || panNo.length() == 0) {
            // The PAN screen opens on top, but the rest of the setup still runs, so this screen is
            // ready when the user comes back.
            Intent panIntent = new Intent(activity, UpdatePANActivity.class);
            PopupPanNoOpIntentConfigurer.INSTANCE.invoke(panIntent);
            activity.startActivityForResult(panIntent, -1, null);
         }

         // Each id here must match a branch in CashRedemptionClickListener.onClick; 4 falls to its
         // default branch.
         activity.findViewCached(R.id.btnGenerateOTP).setOnClickListener(new CashRedemptionClickListener(activity, 0));
         activity.findViewCached(R.id.tvResendOTP).setOnClickListener(new CashRedemptionClickListener(activity, 1));
         activity.findViewCached(R.id.btnConfirm).setOnClickListener(new CashRedemptionClickListener(activity, 2));
         activity.findViewCached(R.id.ivBack).setOnClickListener(new CashRedemptionClickListener(activity, 3));
         activity.findViewCached(R.id.checkRedHistory1).setOnClickListener(new CashRedemptionClickListener(activity, 4));

         ((TextView)activity.findViewCached(R.id.toolbar_title)).setText((activity.getString(R.string.cash_redemption)));


         User user1 = UserStore.getUser();
         ((TextView)activity.findViewCached(R.id.tvRedeemablePoints)).setText((user1.getBalancePoints()));
         ((TextView)activity.findViewCached(R.id.tvRedeemableValue)).setText((user1.getBalancePoints()));
         ((TextView)activity.findViewCached(R.id.tvResendOTP)).setEnabled(false);
         ((TextView)activity.findViewCached(R.id.tvTimer)).setVisibility(View.GONE);

         EditText pointsInput = (EditText)activity.findViewCached(R.id.etPoints);
         PointsChangeListener textWatcher = new PointsChangeListener(activity);
         // PointsChangeListener is wrapped in the shared TextChangeWatcher so it reacts as the
         // points text changes.
         pointsInput.addTextChangedListener(new TextChangeWatcher(2, textWatcher));

         CharSequence text = ((EditText)activity.findViewCached(R.id.etPoints)).getText();
         // This check runs only if the points field already holds text when onStart runs.
         if (text != null && text.length() != 0) {
            User user2 = UserStore.getUser();
            // The value compared comes from tvValue, not from etPoints.
            String value = ((TextView)activity.findViewCached(R.id.tvValue)).getText().toString();
            r3_2.g(value);
            double enteredValue = Integer.parseInt(value);
            String balancePoints = user2.getBalancePoints();
            Double balance;
            if (balancePoints != null) {
               balance = Double.parseDouble(balancePoints);
            } else {
               balance = null;
            }
            r3_2.g(balance);
            // Mark the entered value as acceptable while it stays below the balance
            if (enteredValue < balance) {
               ((ImageView)activity.findViewCached(R.id.ivCorrectvalue)).setVisibility(View.VISIBLE);
            }
         }
      }

   }


   public final void fetchBankDetails() {
      CompositeDisposable compositeDisposable=this.disposables;

      if(compositeDisposable!=null){

         // The fetch subscribes with consumer 0, which shows the dialog, and action 0 hides it
         // when the call ends. Consumer 1 forwards the status to the activity, and consumer 2
         // toasts errors. Without disposables no request is made.
         compositeDisposable.add(RxSchedulers.ioToMain(this.dataStore.fetchUserBank("Bank")).doOnSubscribe(new CashRedemptionConsumer(this, 0)).doFinally(new CashRedemptionAction(this, 0)).subscribe(new CashRedemptionConsumer(this, 1), new CashRedemptionConsumer(this, 2)));
      }


   }


}
