/*
 * Handles taps on the dashboard's menu entries; each action value leads to a screen launch, a
 * location prompt, a logout confirmation or an image-source chooser. Most screen launches follow
 * one pattern: a ClickLaunchConfigurer singleton fills in the intent, then it is started with
 * startActivityForResult and request code -1. Because the code is negative, Android sends no
 * result back to onActivityResult for these screens. Launching the scanner uses startActivity with
 * a usertype extra instead.
 */
package com.valbelix.redconnect.ui.components.timken.dashboard;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.valbelix.redconnect.R;
import com.valbelix.redconnect.ui.components.timken.bankValidation.BankValidationActivity;
import com.valbelix.redconnect.ui.components.timken.cashRedemption.CashRedemptionActivity;
import com.valbelix.redconnect.ui.components.timken.notification.NotificationActivity;
import com.valbelix.redconnect.ui.components.timken.scanHistory.ScanHistoryActivity;
import com.valbelix.redconnect.ui.components.timken.scancode.ScanCodeActivity;
import com.valbelix.redconnect.ui.components.timken.schemesAndOffers.SchemesAndOffersActivity;
import com.valbelix.redconnect.ui.components.timken.support.SupportActivity;

import dialogs.DialogHelper;
import functions.IntentConfigurer;
import kotlin.text.StringsKt;
import app.ui.DialogButtonListener;
import app.ui.DismissClickListener;
import app.ui.LocationService;
import app.ui.UserStore;

/**
 * Click handler for the dashboard menu entries; action selects the entry.
 */
public final class MenuClickListener implements View.OnClickListener {
    /**
     * 0 support, 1 scan code, 2 scan history, 3 schemes and offers, 4 logout, 5 cash redemption or
     * bank validation, 6 profile image chooser; any other value opens notifications.
     */
    public final int action;
    public final DashboardActivity activity;

    public MenuClickListener(DashboardActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        DashboardActivity activity = this.activity;
        switch (action) {
            case 0:
                {
                    IntentConfigurer configurer = ClickLaunchConfigurer11.INSTANCE;
                    Intent intent = new Intent(activity, SupportActivity.class);
                    configurer.invoke(intent);
                    // A negative request code means no result is delivered back to the activity.
                    activity.startActivityForResult(intent, -1, null);
                    return;
                }
            case 1:
                {
                    // userType must be non-null here, because equals is called on it.
                    String userType = activity.userType;
                    // Only the "XYZ" user type is gated on location. A new LocationService is
                    // built on each click and its locationRequested flag decides whether the
                    // prompt appears.
                    if (userType.equals("XYZ") && !new LocationService(activity).locationRequested) {
                        new AlertDialog.Builder(activity);
                        // The prompt cannot be dismissed by back or by touching outside it.
                        // "Enable" goes to DialogButtonListener with tag 0, and "Cancel" only
                        // dismisses it.
                        new AlertDialog.Builder(activity).setMessage("Location is Disabled, Please enable the Location")
                                .setPositiveButton("Enable", new DialogButtonListener(activity, 0))
                                .setNegativeButton("Cancel", new DismissClickListener())
                                .setCancelable(false).show();
                    } else {
                        Intent intent = new Intent(activity, ScanCodeActivity.class);
                        String scanUserType = activity.userType;
                        // The scanner receives the current user type under the key "usertype".
                        intent.putExtra("usertype", scanUserType);
                        activity.startActivity(intent);
                    }
                    return;
                }
            case 2:
                {
                    IntentConfigurer configurer = ClickLaunchConfigurer31.INSTANCE;
                    Intent intent = new Intent(activity, ScanHistoryActivity.class);
                    configurer.invoke(intent);
                    activity.startActivityForResult(intent, -1, null);
                    return;
                }
            case 3:
                {
                    IntentConfigurer configurer = ClickLaunchConfigurer41.INSTANCE;
                    Intent intent = new Intent(activity, SchemesAndOffersActivity.class);
                    configurer.invoke(intent);
                    activity.startActivityForResult(intent, -1, null);
                    return;
                }
            case 4:
                {
                    LayoutInflater layoutInflater = activity.getLayoutInflater();
                    String message = activity.getString(R.string.logout_message);
                    // The logout work is handed to the confirmation helper as a LogoutAction
                    // rather than run directly on this click.
                    DialogHelper.showConfirmation(layoutInflater, activity, message,
                            new LogoutAction(activity));
                    return;
                }
            case 5:
                {
                    IntentConfigurer configurer;
                    Intent intent;
                    // The comparison ignores case, so "valid" or "Valid" also opens cash
                    // redemption. A null status compares unequal and opens bank validation.
                    if (StringsKt.equals(UserStore.getUser().getBankStatus(), "VALID", true)) {
                        configurer = ClickLaunchConfigurer61.INSTANCE;
                        intent = new Intent(activity, CashRedemptionActivity.class);
                    } else {
                        configurer = ClickLaunchConfigurer62.INSTANCE;
                        intent = new Intent(activity, BankValidationActivity.class);
                    }
                    configurer.invoke(intent);
                    activity.startActivityForResult(intent, -1, null);
                    return;
                }
            case 6:
                {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                    alertDialog.setTitle(activity.getString(R.string.select_action));
                    // The item order must match ImageSourceListener: index 0 is the gallery and
                    // index 1 is the camera.
                    alertDialog.setItems(new String[]{activity.getString(R.string.select_from_gallery),
                            activity.getString(R.string.capture_from_camera)},
                            new ImageSourceListener(activity, activity.pageLimit, 0));
                    alertDialog.show();
                    return;
                }
            default:
                {
                    // Reached for action 7 and for any value not matched above.
                    IntentConfigurer configurer = ClickLaunchConfigurer81.INSTANCE;
                    Intent intent = new Intent(activity, NotificationActivity.class);
                    configurer.invoke(intent);
                    activity.startActivityForResult(intent, -1, null);
                    return;
                }
        }
    }
}
