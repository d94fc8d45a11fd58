/*
 * Handles every click on the support screen in one listener whose action number picks the
 * behaviour. 0 returns to the dashboard, 1 and 2 open the dialer for the sales and TSR numbers,
 * and 3 and 4 send mail to the sales and TSR addresses. Any other number opens account deletion.
 * Numbers and addresses are read back from the text views SupportDataConsumer fills, so each click
 * acts on whatever text the view shows when tapped. SupportPresenter creates one instance per
 * view, each with its fixed number.
 */
package com.valbelix.redconnect.ui.components.timken.support;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.measurement.internal.r3_2;
import com.valbelix.redconnect.R;
import com.valbelix.redconnect.ui.components.timken.dashboard.DashboardActivity;
import com.valbelix.redconnect.ui.components.timken.deleteAccount.DeleteAccountActivity;

import functions.IntentConfigurer;

import kotlin.text.StringsKt;

public final class SupportClickHandler implements View.OnClickListener {

    // Selects which of the support screen's clicks this listener handles.
    public final int action;
    /**
     * The screen whose views are read and which starts the next activities.
     */
    public final SupportActivity activity;

    public SupportClickHandler(SupportActivity supportActivity, int action) {
        this.action = action;
        this.activity = supportActivity;
    }

    /**
     * Each case ends with return, so exactly one action runs per click.
     */
    @Override
    public final void onClick(View view) {
        int action = this.action;
        SupportActivity supportActivity = this.activity;
        int value;
        switch (action) {
            case 0: {
                value = SupportActivity.ZERO_VALUE;
                r3_2.j(supportActivity, "this$0");
                // Starts DashboardActivity after SupportBackIntentConfigurer prepares the intent;
                // the request code -1 means no result comes back.
                IntentConfigurer invoke = new SupportBackIntentConfigurer(supportActivity);
                Intent intent = new Intent(supportActivity, DashboardActivity.class);
                invoke.invoke(intent);
                supportActivity.startActivityForResult(intent, -1, null);
                return;
            }
            case 1: {
                value = SupportActivity.ZERO_VALUE;
                r3_2.j(supportActivity, "this$0");
                TextView textView = (TextView) supportActivity._$_findCachedViewById(R.id.tvMobileNoData);
                String obj = StringsKt.trim(String.valueOf(textView != null ? textView.getText() : null)).toString();
                // A number that is blank, for example a view showing only spaces, trims to empty,
                // and the click does nothing.
                if (!(obj == null || obj.length() == 0)) {
                    Context applicationContext2 = supportActivity.getApplicationContext();
                    r3_2.i(applicationContext2, "applicationContext");
                    String obj2 = StringsKt.trim(((TextView) supportActivity._$_findCachedViewById(R.id.tvMobileNoData)).getText().toString()).toString();
                    r3_2.j(obj2, "mobileNo");
                    // ACTION_DIAL only fills in the dialer, and nothing is called until the user
                    // confirms; a view showing " 98765 " becomes the URI tel:98765.
                    Intent intent2 = new Intent("android.intent.action.DIAL");
                    // Needed because the activity is started from the application context, which
                    // is not an activity and has no task of its own to launch into.
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent2.setData(Uri.parse("tel:".concat(obj2)));
                    applicationContext2.startActivity(intent2);
                }
                return;
            }
            case 2: {
                value = SupportActivity.ZERO_VALUE;
                r3_2.j(supportActivity, "this$0");
                TextView textView = (TextView) supportActivity._$_findCachedViewById(R.id.tvTsrMobileNoData);
                String obj3 = StringsKt.trim(String.valueOf(textView != null ? textView.getText() : null)).toString();
                // Same as the sales number, but for the TSR number view.
                if (!(obj3 == null || obj3.length() == 0)) {
                    Context applicationContext3 = supportActivity.getApplicationContext();
                    r3_2.i(applicationContext3, "applicationContext");
                    String obj4 = StringsKt.trim(((TextView) supportActivity._$_findCachedViewById(R.id.tvTsrMobileNoData)).getText().toString()).toString();
                    r3_2.j(obj4, "mobileNo");
                    Intent intent3 = new Intent("android.intent.action.DIAL");
                    intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent3.setData(Uri.parse("tel:".concat(obj4)));
                    applicationContext3.startActivity(intent3);
                }
                return;
            }
            case 3: {
                value = SupportActivity.ZERO_VALUE;
                r3_2.j(supportActivity, "this$0");
                TextView textView = (TextView) supportActivity._$_findCachedViewById(R.id.tvEmailIdData);
                String obj = StringsKt.trim(String.valueOf(textView != null ? textView.getText() : null)).toString();
                // The trimmed address goes to the activity's sendEmail; blank text sends nothing.
                if (!(obj == null || obj.length() == 0)) {
                    TextView textView2 = (TextView) supportActivity._$_findCachedViewById(R.id.tvEmailIdData);
                    supportActivity.sendEmail(StringsKt.trim(String.valueOf(textView2 != null ? textView2.getText() : null)).toString());
                }
                return;
            }
            case 4: {
                value = SupportActivity.ZERO_VALUE;
                r3_2.j(supportActivity, "this$0");
                TextView textView = (TextView) supportActivity._$_findCachedViewById(R.id.tvTsrEmailIdData);
                String obj = StringsKt.trim(String.valueOf(textView != null ? textView.getText() : null)).toString();
                // Same check for the TSR address.
                if (!(obj == null || obj.length() == 0)) {
                    TextView textView2 = (TextView) supportActivity._$_findCachedViewById(R.id.tvTsrEmailIdData);
                    supportActivity.sendEmail(StringsKt.trim(String.valueOf(textView2 != null ? textView2.getText() : null)).toString());
                }
                return;
            }
            // Code 5 lands here, as does any unlisted number, opening DeleteAccountActivity after
            // DeleteAccountIntentConfigurer prepares the intent.
            default: {
                value = SupportActivity.ZERO_VALUE;
                r3_2.j(supportActivity, "this$0");
                IntentConfigurer invoke = DeleteAccountIntentConfigurer.INSTANCE;
                Intent intent = new Intent(supportActivity, DeleteAccountActivity.class);
                invoke.invoke(intent);
                supportActivity.startActivityForResult(intent, -1, null);
                return;
            }
        }
    }
}
