/*
 * Serves as all three callbacks of the coupon submission in ScanCodePresenter.submitCoupon, with
 * step choosing the role. Step 0 receives the Disposable on subscribe and shows the activity's
 * progress dialog. Step 1 receives the CouponResponse: a null or non-zero error code opens the
 * scan error dialog, and a zero code opens the success dialog, updates the stored user's total and
 * balance points and saves the user. Any other step receives the Throwable and shows a generic
 * toast.
 */
package com.valbelix.redconnect.ui.components.timken.scancode;

import android.view.LayoutInflater;
import android.widget.TextView;

import com.google.android.gms.measurement.internal.r3_2;
import com.valbelix.redconnect.R;
import com.valbelix.redconnect.models.CouponResponse;
import com.valbelix.redconnect.models.User;

import app.ui.UserStore;

import widgets.LoadingDialog;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import app.util.AppHelper;

import app.platform.ToastUtils;

public final class ScanCodeResponseConsumer implements Consumer {

    public final int step;

    public final ScanCodePresenter presenter;

    public ScanCodeResponseConsumer(ScanCodePresenter presenter, int step) {

        this.step = step;
        this.presenter = presenter;
    }


    @Override
    public final void accept(Object param) {
        int x = this.step;
        ScanCodePresenter presenter = this.presenter;
        switch (x) {
            case 0: {
                Disposable disposable = (Disposable) param;
                r3_2.j(presenter, "this$0");
                ScanCodeView view = (ScanCodeView) presenter.getView();
                if (view != null) {
                    LoadingDialog loading = ((ScanCodeActivity) view).progress;
                    // progress is created in ScanCodePresenter.onStart, so subscribing before that
                    // start reaches throw null and raises a NullPointerException.
                    if (loading == null) {
                        r3_2.I("progress");
                        throw null;
                    }
                    loading.show();
                }
                return;
            }
            case 1: {
                CouponResponse response = (CouponResponse) param;
                r3_2.j(presenter, "this$0");
                // A null response does nothing. The progress dialog is still closed by the
                // doFinally action chained in submitCoupon.
                if (response == null) {
                    return;
                }
                ScanCodeView view = (ScanCodeView) presenter.getView();
                if (view != null) {
                    ScanCodeActivity activity = (ScanCodeActivity) view;
                    Integer errorCode = response.getErrorCode();
                    // Only an error code of exactly 0 counts as success. A null code is treated as
                    // an error, for example errorCode 3 or no code at all both open the error
                    // dialog.
                    if (errorCode == null || errorCode != 0) {
                        LayoutInflater layoutInflater = activity.getLayoutInflater();
                        r3_2.i(layoutInflater, "layoutInflater");
                        String errorMsg = response.getErrorMsg();
                        r3_2.g(errorMsg);
                        boolean scanning = activity.scanning;
                        // scanning is true when the code was typed and false when it came from the
                        // barcode reader, as ScanCodeClickListener sets it.
                        AppHelper.showScanErrorDialog(layoutInflater, activity, errorMsg, scanning, ScanDialogCloseAction.INSTANCE);
                    } else {
                        LayoutInflater layoutInflater = activity.getLayoutInflater();
                        r3_2.i(layoutInflater, "layoutInflater");
                        String couponPoints = response.getCouponPoints();
                        r3_2.g(couponPoints);
                        String errorMsg = response.getErrorMsg();
                        r3_2.g(errorMsg);
                        AppHelper.showSuccessDialog(layoutInflater, activity, couponPoints, errorMsg, ScanDialogCloseAction.INSTANCE);
                        // Only the total and balance points are updated from the response, so the
                        // redeemed-points figure shown on screen stays as it was.
                        User user = UserStore.getUser();
                        user.setBalancePoints(response.getBalancePoints());
                        user.setTotalPoints(response.getTotalPoints());
                        ((TextView) activity.findCachedView(R.id.tvEarnedPoints)).setText(user.getTotalPoints());
                        ((TextView) activity.findCachedView(R.id.tvBalancePoints)).setText(user.getBalancePoints());
                        // Saving after the views are updated keeps the stored user in step with
                        // what the screen shows.
                        UserStore.saveUser(user);
                    }
                }
                return;
            }
            default: {
                // Any error, whatever its type, gives the same something_wrong toast, and nothing
                // is shown when no view is attached.
                Throwable error = (Throwable) param;
                r3_2.j(presenter, "this$0");
                ScanCodeView view = (ScanCodeView) presenter.getView();
                if (view != null) {
                    String message = presenter.context.getString(R.string.something_wrong);
                    r3_2.i(message, "context.getString(R.string.something_wrong)");
                    ToastUtils.showToast((ScanCodeActivity) view, message);
                }
                return;
            }
        }
    }
}
