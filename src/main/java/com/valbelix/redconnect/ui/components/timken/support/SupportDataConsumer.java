/*
 * Receives the events of the support-data request. SupportPresenter creates one instance with 0 as
 * the subscribe hook and one with 1 as the success consumer. The subscribe hook shows the
 * activity's loading dialog. The success path logs the received SupportData and copies seven of
 * its fields into the support screen's text views, where SupportClickHandler later reads the
 * numbers and addresses to dial or mail.
 */
package com.valbelix.redconnect.ui.components.timken.support;

import android.widget.TextView;

import com.google.android.gms.measurement.internal.r3_2;
import com.valbelix.redconnect.R;
import com.valbelix.redconnect.models.SupportData;

import io.reactivex.functions.Consumer;

import widgets.LoadingDialog;

public final class SupportDataConsumer implements Consumer {

    // 0 shows the progress on subscribe; anything else fills in the received data.
    public final int action;
    public final SupportPresenter presenter;

    public SupportDataConsumer(SupportPresenter supportPresenter, int action) {
        this.action = action;
        this.presenter = supportPresenter;
    }

    @Override
    public final void accept(Object obj) {
        int action = this.action;
        SupportPresenter supportPresenter = this.presenter;
        switch (action) {
            case 0: {
                r3_2.j(supportPresenter, "this$0");
                // With no attached screen, getView returns null and both paths do nothing.
                SupportView supportView = (SupportView) supportPresenter.getView();
                if (supportView != null) {
                    LoadingDialog progress = ((SupportActivity) supportView).progress;
                    // SupportPresenter.onStart sets the dialog before it subscribes; if the dialog
                    // were still null, this path would end at throw null.
                    if (progress == null) {
                        r3_2.I("progress");
                        throw null;
                    }
                    progress.show();
                }
                return;
            }
            default: {
                // Only the success path receives a value, so obj must be a SupportData here, or
                // the cast throws.
                SupportData supportData2 = (SupportData) obj;
                r3_2.j(supportPresenter, "this$0");
                // Prints to standard output using SupportData's toString.
                System.out.println((Object) ("it is -> " + supportData2));
                SupportView supportView = (SupportView) supportPresenter.getView();
                if (supportView != null) {
                    r3_2.i(supportData2, "it");
                    SupportActivity supportActivity = (SupportActivity) supportView;
                    // Each view is null-checked, so a layout lacking one of these ids still fills
                    // the rest; String.valueOf writes the text "null" for a null object field.
                    TextView textView = (TextView) supportActivity._$_findCachedViewById(R.id.tvTsrNameData);
                    if (textView != null) {
                        textView.setText(String.valueOf(supportData2.getTsrName()));
                    }
                    TextView textView2 = (TextView) supportActivity._$_findCachedViewById(R.id.tvTsrMobileNoData);
                    if (textView2 != null) {
                        textView2.setText(String.valueOf(supportData2.getTsrMobile()));
                    }
                    TextView textView3 = (TextView) supportActivity._$_findCachedViewById(R.id.tvTsrEmailIdData);
                    if (textView3 != null) {
                        textView3.setText(String.valueOf(supportData2.getTsrEmail()));
                    }
                    // The sales engineer's details go to the views without the Tsr prefix, which
                    // SupportClickHandler cases 1 and 3 read.
                    TextView textView4 = (TextView) supportActivity._$_findCachedViewById(R.id.tvNameData);
                    if (textView4 != null) {
                        textView4.setText(String.valueOf(supportData2.getSalesEngName()));
                    }
                    TextView textView5 = (TextView) supportActivity._$_findCachedViewById(R.id.tvMobileNoData);
                    if (textView5 != null) {
                        textView5.setText(String.valueOf(supportData2.getSalesEngMobile()));
                    }
                    TextView textView6 = (TextView) supportActivity._$_findCachedViewById(R.id.tvEmailIdData);
                    if (textView6 != null) {
                        textView6.setText(String.valueOf(supportData2.getSalesEngEmail()));
                    }
                    TextView textView7 = (TextView) supportActivity._$_findCachedViewById(R.id.tvTimingData);
                    if (textView7 != null) {
                        textView7.setText(String.valueOf(supportData2.getWorkingHour()));
                    }
                }
                return;
            }
        }
    }
}
