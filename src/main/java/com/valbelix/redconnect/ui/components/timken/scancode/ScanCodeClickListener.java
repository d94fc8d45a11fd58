/*
 * Handles the four buttons of the coupon entry screen, each instance choosing its behaviour from
 * the action code it was built with. ScanCodePresenter.onStart creates one instance per button: 0
 * for back, 1 to open the barcode reader, 2 to submit the typed code and 3 (or any other value) to
 * open scan history. Actions 1 and 2 set the activity's scanning flag before acting, and
 * ScanCodeResponseConsumer later passes that flag to the error dialog.
 */
package com.valbelix.redconnect.ui.components.timken.scancode;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.measurement.internal.r3_2;
import com.valbelix.barcode_reader.BarcodeReaderActivity;
import com.valbelix.redconnect.R;
import com.valbelix.redconnect.models.Coupon;
import com.valbelix.redconnect.ui.components.timken.scanHistory.ScanHistoryActivity;

import functions.IntentConfigurer;

public final class ScanCodeClickListener implements View.OnClickListener {
    public final int action;
    public final ScanCodeActivity activity;

    public ScanCodeClickListener(ScanCodeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }


    @Override
    public final void onClick(View it) {
        int action = this.action;
        ScanCodeActivity activity = this.activity;
        switch (action) {
            case 0:
                ScanCodeActivity.handleBack(activity);
                return;
            case 1: {
                int initialValue = ScanCodeActivity.INITIAL_VALUE;
                r3_2.j(activity, "this$0");
                // Set to false on the camera path, as opposed to true on the typed path. The
                // result handler reads this flag back.
                activity.scanning = false;
                int readerCode = BarcodeReaderActivity.DEFAULT_CODE;
                Intent intent = new Intent(activity, BarcodeReaderActivity.class);
                intent.putExtra("key_auto_focus", true);
                intent.putExtra("key_use_flash", false);
                // The reader's result returns to the activity under its requestCode, together with
                // the auto-focus and no-flash extras.
                activity.startActivityForResult(intent, activity.requestCode);
                return;
            }
            case 2: {
                int initialValue = ScanCodeActivity.INITIAL_VALUE;
                r3_2.j(activity, "this$0");
                activity.scanning = true;
                // Whatever is in the text box, including an empty string, is copied into the
                // shared coupon. submitCoupon rejects empty or wrong-length codes.
                String code = ((EditText) activity.findCachedView(R.id.etCouponCode)).getText().toString();
                Coupon coupon = activity.coupon;
                coupon.setCouponCode(code);
                ScanCodePresenter presenter = activity.scanCodePresenter;
                if (presenter == null) {
                    r3_2.I("scanCodePresenter");
                    throw null;
                }

                // sourceTag is the usertype string that onStart read from the launching intent.
                presenter.submitCoupon(coupon, activity.sourceTag);
                return;
            }
            default: {
                int initialValue = ScanCodeActivity.INITIAL_VALUE;
                r3_2.j(activity, "this$0");
                // finish() runs before the new activity is started, so the coupon screen is
                // removed from the back stack.
                activity.finish();
                IntentConfigurer configurer = ScanHistoryIntentNoOp.INSTANCE;
                Intent intent = new Intent(activity, ScanHistoryActivity.class);
                configurer.invoke(intent);
                // Android treats a negative request code like startActivity, so no result comes
                // back.
                activity.startActivityForResult(intent, -1, null);
                return;
            }
        }
    }

}
