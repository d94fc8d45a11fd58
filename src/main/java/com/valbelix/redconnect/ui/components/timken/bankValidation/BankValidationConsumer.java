/*
 * Turns the bank validation requests' RxJava callbacks into screen feedback: subscribe callbacks
 * show the loading dialog, the share result updates the stored user and leaves for cash
 * redemption, and failures toast a fixed message. The view is read through the presenter at call
 * time, and a detached view ends every callback.
 */
package com.valbelix.redconnect.ui.components.timken.bankValidation;

import android.content.Intent;

import com.valbelix.redconnect.R;
import com.valbelix.redconnect.models.Status;
import com.valbelix.redconnect.models.User;
import com.valbelix.redconnect.ui.components.timken.cashRedemption.CashRedemptionActivity;

import app.platform.ToastUtils;
import app.ui.UserStore;
import io.reactivex.functions.Consumer;
import widgets.LoadingDialog;

/**
 * RxJava callbacks of the bank validation calls; the id picks the role: 0, 2 and 4 run on
 * subscribe (token, validation, share) and show the loading dialog, 5 takes the share result, and
 * 1, 3, 6 and any other id are the calls' errors.
 */
public final class BankValidationConsumer implements Consumer {
    public final int id;
    public final BankValidationPresenter presenter;

    public BankValidationConsumer(BankValidationPresenter presenter, int id) {
        this.id = id;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        BankValidationView view = presenter.getView();
        if (view == null) {
            return;
        }
        // The view must be the BankValidationActivity itself; any other BankValidationView would
        // fail this cast.
        BankValidationActivity activity = (BankValidationActivity) view;
        switch (id) {
            case 0:
            case 2:
            case 4: {
                LoadingDialog progress = activity.getLoadingDialog();
                // Made in BankValidationPresenter.onStart; while it is null nothing shows. The
                // subscribe argument is ignored.
                if (progress != null) {
                    progress.show();
                }
                return;
            }
            // Share result: code 0 stores the now valid bank status, so the Redeem tile opens cash
            // redemption, and goes there (BankValidationRedirect closes this screen).
            case 5: {
                Status status = (Status) o;
                // A null Status toasts nothing; any code other than 0, such as 1, only shows the
                // server's message and stays here.
                if (status != null && status.getCode() == 0) {
                    User user = UserStore.getUser();
                    // Saved before the launch, so the cash redemption screen sees the new status
                    // when it starts.
                    user.setBankStatus("VALID");
                    UserStore.saveUser(user);
                    ToastUtils.showToast(activity, String.valueOf(status.getMessage()));
                    Intent intent = new Intent(activity, CashRedemptionActivity.class);
                    new BankValidationRedirect(activity).invoke(intent);
                    // A negative request code means no result comes back, so this is a plain
                    // start.
                    activity.startActivityForResult(intent, -1, null);
                } else if (status != null) {
                    ToastUtils.showToast(activity, String.valueOf(status.getMessage()));
                }
                return;
            }
            default:
                // The error itself is not read: every failure shows the same text.
                ToastUtils.showToast(activity, presenter.context.getString(R.string.something_wrong));
        }
    }
}
