/*
 * Static helpers shared by the dashboard tests. login wipes Paper storage, logs the mobile number
 * in and returns the stub API. location turns the location switch and both providers on or off.
 * dialogWith and next find what the screen showed or started, and enableLocationFromTheDialog
 * takes the location prompt through to its settings intent.
 */
package com.valbelix.redconnect.ui.components.timken.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import apistub.ApiStub;
import io.paperdb.Paper;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowLocationManager;

/** Shared steps of the dashboard tests: a logged-in user, the location switch, what the screen shows. */
public final class DashboardFixture {
    private DashboardFixture() {
    }

    /** The state a verified OTP login leaves: the server's session, the flag and the stored type. */
    public static ApiStub login(String mobile) {
        Paper.init(RuntimeEnvironment.getApplication());
        // init must come before destroy, and clearing storage first keeps a previous test's user,
        // type or version from leaking in.
        Paper.book().destroy();
        testsupport.Member.login(mobile);
        return ApiStub.start();
    }

    public static void location(boolean on) {
        Context context = RuntimeEnvironment.getApplication();
        ShadowLocationManager location = shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
        // The master switch and both providers move together, so the app sees location as either
        // fully on or fully off.
        location.setLocationEnabled(on);
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The shown dialog that holds a view with this id, or null. */
    public static Dialog dialogWith(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Dismissed dialogs stay in the shown list, so isShowing filters them out, and the
            // first match wins.
            if (dialog.isShowing() && dialog.findViewById(id) != null) return dialog;
        }
        return null;
    }

    public static String next(Activity activity) {
        // Consumes the intent, so each call returns the next one in line; an intent without a
        // component, such as a settings or ACTION_VIEW intent, reports its action instead.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    /** The "Location is Disabled" dialog holds the screen back; its Enable opens the location settings. */
    public static void enableLocationFromTheDialog(Activity dashboard) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Location is Disabled, Please enable the Location", shadowOf(dialog).getMessage().toString());
        // Nothing may start while the dialog is still up.
        assertNull(next(dashboard));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs what the click posted to the main looper before the started intent is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, next(dashboard));
    }
}
