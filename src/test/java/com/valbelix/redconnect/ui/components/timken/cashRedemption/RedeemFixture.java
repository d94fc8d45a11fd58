/*
 * Static helpers for the redemption tests: logging a member in, reading the server's copy of a
 * user, reading and typing text in views, reading the latest toast, and naming the class of the
 * next started activity.
 */
package com.valbelix.redconnect.ui.components.timken.cashRedemption;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;


import com.valbelix.redconnect.models.User;

import apistub.ApiStub;
import org.robolectric.shadows.ShadowToast;

/** The redemption tests' set-up: a member logged in (stand-in session and stored user) and view helpers. */
public final class RedeemFixture {
    private RedeemFixture() {
    }

    /** Logs the member in as the OTP login leaves it: the stand-in's session and the stored user. */
    public static User login(String mobileNo) {
        return testsupport.Member.login(mobileNo);
    }

    public static User serverUser(String mobileNo) {
        ApiStub stub = ApiStub.start();
        // Reads the user map while holding the monitor of the state object, so the read is
        // serialized with any code that synchronizes on the same object.
        synchronized (stub.state) {
            return stub.state.users.get(mobileNo);
        }
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(android.app.Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static String next(Activity activity) {
        // Peeks without consuming, so repeated polling inside Await.until keeps seeing the same
        // intent; DashboardFixture.next consumes it instead.
        Intent intent = org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
