/*
 * Handles the dashboard's two buttons. Kind 0 asks the user to confirm logout. Every other kind
 * opens the visit scan screen when location is on, and otherwise shows a prompt to enable
 * location.
 */
package com.valbelix.redconnect.ui.components.timken.apmDashboard;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.valbelix.redconnect.R;
import com.valbelix.redconnect.ui.components.timken.apmScan.APMscanActivity;

import app.util.AppHelper;

import app.ui.DialogButtonListener;
import app.ui.DismissClickListener;
import app.ui.LocationService;

public final class APMDashboardClickListener implements View.OnClickListener {

    /**
     * 0 selects the logout button; any other value selects the scan button.
     */
    public final int kind;

    public final APMDashboardActivity activity;

    public APMDashboardClickListener(APMDashboardActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        APMDashboardActivity activity = this.activity;
        switch (kind) {
            case 0:
                LayoutInflater layoutInflater = activity.getLayoutInflater();
                String string = activity.getString(R.string.logout_message);
                // LogoutAction is handed to the yes/no dialog instead of being run here.
                AppHelper.showYesNoDialog(layoutInflater, activity, string, new LogoutAction(activity));
                return;
            default:
                // A new LocationService is created on each tap, and its locationEnabled flag is
                // read at once.
                if (!new LocationService(activity).locationEnabled) {
                    new AlertDialog.Builder(activity);
                    // Back presses and outside taps do not dismiss the alert. Enable goes to
                    // DialogButtonListener with kind 0, and Cancel goes to DismissClickListener.
                    new AlertDialog.Builder(activity)
                            .setMessage("Location is Disabled, Please enable the Location")
                            .setPositiveButton("Enable", new DialogButtonListener(activity, 0))
                            .setNegativeButton("Cancel", new DismissClickListener())
                            .setCancelable(false)
                            .show();
                    return;
                }
                Intent intent = new Intent(activity, APMscanActivity.class);
                // The "from" extra tells the scan screen that it was opened for a visit.
                intent.putExtra("from", "visit");
                activity.startActivity(intent);
                return;
        }
    }
}
