/*
 * Shared set-up for tests that begin on the dashboard. It logs a member in through
 * testsupport.Member, can clone a seed member under a new number so a test may change it, and
 * opens a screen by tapping a dashboard tile. openFromDashboard builds the dashboard, clicks the
 * tile, and lets started poll for the launch intent before building the target screen from it.
 */
package com.valbelix.redconnect.ui.components.timken.support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;


import com.valbelix.redconnect.models.User;
import com.valbelix.redconnect.ui.components.timken.dashboard.DashboardActivity;

import apistub.ApiStub;
import org.robolectric.Robolectric;
import testsupport.Await;

/** The support, notification and offers tests' set-up: a member logged in as the OTP login leaves it, and the dashboard's tiles. */
public final class SupportFixture {
    private SupportFixture() {
    }

    /** The stand-in's session, the logged-in flag and the stored user of the member. */
    public static User login(String mobileNo) {
        return testsupport.Member.login(mobileNo);
    }

    /** A new member (a copy of a seed one under another number), so a test may change it freely. */
    public static User newMember(String seedMobileNo, String mobileNo) {
        ApiStub stub = ApiStub.start();
        // Writes under the lock on the stub's state, the same lock that readers take.
        synchronized (stub.state) {
            // A round trip through the stub's Gson makes a deep copy, so renumbering the copy
            // leaves the seed member unchanged.
            User user = ApiStub.GSON.fromJson(ApiStub.GSON.toJson(stub.state.users.get(seedMobileNo)), User.class);
            user.setMobileNo(mobileNo);
            stub.state.users.put(mobileNo, user);
        }
        // The copy is stored before login, so the login finds the new number.
        return login(mobileNo);
    }

    /** Opens the dashboard and taps the tile; returns the screen it opens. */
    public static <T extends Activity> T openFromDashboard(int tileId, Class<T> screen) {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.findViewById(tileId).performClick();
        return Robolectric.buildActivity(screen, started(dashboard, screen)).setup().get();
    }

    /** Waits for the activity to start the screen and returns that launch. */
    public static Intent started(Activity activity, Class<?> screen) {
        // A one-element array lets the lambda keep the last intent it polled.
        Intent[] next = {null};
        // Each poll consumes one started intent, so launches of other screens are skipped until
        // one names the wanted class; an intent without a component is skipped as well.
        Await.until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null
                && next[0].getComponent() != null
                && next[0].getComponent().getClassName().equals(screen.getName()));
        return next[0];
    }
}
