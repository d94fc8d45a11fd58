/*
 * Drives the splash, login and OTP verification activities under Robolectric against an ApiStub
 * started once for the class, then checks started intents, dialogs, toasts, stored login state and
 * the stub's own records. Each test first initialises Paper and clears the stub's logged-in
 * number, so the preferences and Paper book written by setLoggedIn or by the screens are the only
 * state the activities read. next() drains the activity's queue of started intents down to the
 * first one that names a component, and intentClass turns it into a class so it can be compared
 * with class literals. Network-driven results are waited for with Await.until before anything is
 * asserted.
 */
package com.valbelix.redconnect.ui.components.timken.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.valbelix.redconnect.R;
import com.valbelix.redconnect.ui.components.timken.apmDashboard.APMDashboardActivity;
import com.valbelix.redconnect.ui.components.timken.dashboard.DashboardActivity;
import com.valbelix.redconnect.ui.components.timken.otpVerification.OTPVerificationActivity;
import com.valbelix.redconnect.ui.components.timken.splash.SplashActivity;
import com.valbelix.redconnect.ui.components.timken.user_registration.NewUserRegistrationActivity;

import apistub.ApiStub;
import app.ui.UserStore;
import io.paperdb.Paper;
import testsupport.Await;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Splash, login with OTP and OTP verification through the real screens and the API stand-in (logout: the dashboards' tests). */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    static final String MECH = "9876543210";
    static final String APM = "9876543212";
    /**
     * Static so that one stub serves every test; its state outlives a test, which is why setUp
     * resets it.
     */
    static ApiStub stub;
    Context context;

    @BeforeClass
    public static void startStub() {
        stub = ApiStub.start();
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        Paper.init(context);
        // Without this reset, a login recorded by an earlier test would defeat the assertNull
        // checks on stub.state.loggedIn.
        stub.state.loggedIn = null;
    }

    /** The next screen of the app started by the activity (the system's permission request is passed over). */
    static Class<?> next(Activity activity) {
        // getNextStartedActivity consumes the intent it returns, so each call to next() moves
        // further down the queue.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intentClass(intent);
    }

    static Class<?> intentClass(Intent intent) {
        try {
            // A class name that doesn't load becomes an AssertionError, so the test fails rather
            // than erroring on a checked exception.
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    void setLoggedIn(boolean loggedIn, String type) {
        // commit() writes synchronously, so an activity built right after this call already sees
        // the flag; a null type leaves the stored user type as it was.
        context.getSharedPreferences("Minda", 0).edit().putBoolean("is_logged_in", loggedIn).commit();
        if (type != null) Paper.book().write("key_user_type", type);
    }

    @Test
    public void splashEnterOpensLoginForLoggedOutUser() {
        setLoggedIn(false, null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A logged-out user stays on the splash until Enter is tapped, so nothing has been started
        // yet.
        assertNull(next(splash));
        // The splash's data fetch keeps the app version for the dashboards' update check.
        Await.until(() -> Paper.book().read("app_version") != null);
        splash.findViewById(R.id.btnAppVideoDemo).performClick();
        // Read directly rather than through next(), because this ACTION_VIEW intent has no
        // component and next() would skip it.
        Intent video = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals(context.getString(R.string.demo_video_url), video.getDataString());
        splash.findViewById(R.id.btnEnter).performClick();
        assertEquals(LoginActivity.class, next(splash));
        // The splash finishes itself when it opens login, so Back can't return to it.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashOpensDashboardOfStoredTypeForLoggedInUser() {
        setLoggedIn(true, "APM");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(APMDashboardActivity.class, next(splash));
        // The stored type is read when the splash is set up, so a new splash is built after each
        // change.
        setLoggedIn(true, "MECH");
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(DashboardActivity.class, next(splash));
    }

    @Test
    public void loginSendsOtpAndOpensOtpScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etMobileNo)).setText(MECH);
        // Removing any OTP left by earlier tests means the non-null lastOtp below can only come
        // from this click.
        stub.login.otps.remove(MECH);
        login.findViewById(R.id.btnGetOtp).performClick();
        // The dialog appears only after the network reply, and its title view may not be inflated
        // at first, hence all three checks.
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("OTP Sent!!", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        // The message masks the number, keeping the first two and last two digits: "9876543210"
        // becomes "98xxxxxx10".
        assertTrue(((TextView) dialog.findViewById(R.id.tvMessage)).getText().toString().endsWith("98xxxxxx10"));
        assertNotNull(stub.login.lastOtp(MECH));
        assertEquals(MECH, UserStore.mobileNo);
        // The OTP screen opens only once the dialog is closed, so next() is checked after this
        // click.
        dialog.findViewById(R.id.btnClose).performClick();
        assertEquals(OTPVerificationActivity.class, next(login));
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginChecksTheNumberAndShowsTheServersRefusal() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText mobile = login.findViewById(R.id.etMobileNo);
        // With the field empty, the toast appears synchronously and no wait is needed.
        login.findViewById(R.id.btnGetOtp).performClick();
        assertEquals(context.getString(R.string.enter_mobileNo), ShadowToast.getTextOfLatestToast());
        mobile.setText("12345");
        login.findViewById(R.id.btnGetOtp).performClick();
        assertEquals(context.getString(R.string.enter_valid_mobileNo), ShadowToast.getTextOfLatestToast());
        // An unregistered number gets no OTP; the server's message says to register, which the link opens.
        mobile.setText("9123456789");
        login.findViewById(R.id.btnGetOtp).performClick();
        Await.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("not registered"));
        assertNull(stub.login.lastOtp("9123456789"));
        // A refused number leaves the login screen where it is.
        assertNull(next(login));
        login.findViewById(R.id.tvRegister).performClick();
        assertEquals(NewUserRegistrationActivity.class, next(login));
    }

    /**
     * Requests an OTP straight from the API service and then sets UserStore.mobileNo as the login
     * screen would, so the OTP tests can build the verification screen without going through
     * login.
     */
    OTPVerificationActivity otpScreenFor(String mobile) {
        app.network.ApiClient.getService().requestLoginOtp(mobile).blockingFirst();
        UserStore.mobileNo = mobile;   // as the login screen leaves it
        return Robolectric.buildActivity(OTPVerificationActivity.class).setup().get();
    }

    @Test
    public void otpVerifyOpensDashboardOfUserType() {
        setLoggedIn(false, null);
        OTPVerificationActivity otp = otpScreenFor(APM);
        // The same masking as on login: "9876543212" is shown as "98xxxxxx12".
        assertTrue(((TextView) otp.findViewById(R.id.tvEnterOtp)).getText().toString().endsWith("98xxxxxx12"));
        ((EditText) otp.findViewById(R.id.etOtp)).setText(stub.login.lastOtp(APM));
        otp.findViewById(R.id.btnLogin).performClick();
        // Verification runs asynchronously; the screen finishing shows that it has completed.
        Await.until(otp::isFinishing);
        assertEquals(APMDashboardActivity.class, next(otp));
        assertEquals("APM", Paper.book().read("key_user_type"));
        assertTrue(context.getSharedPreferences("Minda", 0).getBoolean("is_logged_in", false));
        // The stub records which number logged in, which shows that the server side accepted the
        // OTP.
        assertEquals(APM, stub.state.loggedIn);
    }

    @Test
    public void otpScreenRefusesShortAndWrongOtp() {
        setLoggedIn(false, null);
        OTPVerificationActivity otp = otpScreenFor(MECH);
        EditText field = otp.findViewById(R.id.etOtp);
        // An empty OTP is refused locally with enter_valid_otp, before any request is made.
        otp.findViewById(R.id.btnLogin).performClick();
        assertEquals(context.getString(R.string.enter_valid_otp), ShadowToast.getTextOfLatestToast());
        String sent = stub.login.lastOtp(MECH);
        // Picks a code that is certain to differ from the one sent: "2222" if "1111" was sent,
        // otherwise "1111".
        field.setText(sent.equals("1111") ? "2222" : "1111");
        otp.findViewById(R.id.btnLogin).performClick();
        Await.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Invalid OTP"));
        assertFalse(otp.isFinishing());
        assertNull(next(otp));
        assertNull(stub.state.loggedIn);
        // A failed verification must not leave the logged-in flag set.
        assertFalse(context.getSharedPreferences("Minda", 0).getBoolean("is_logged_in", false));
        // Only the last OTP sent counts: the one before it no longer logs in.
        app.network.ApiClient.getService().requestLoginOtp(MECH).blockingFirst();
        // If the stub happens to send the same code again, the old code is still the current one
        // and this check would prove nothing, so it is skipped.
        if (!sent.equals(stub.login.lastOtp(MECH))) {
            field.setText(sent);
            otp.findViewById(R.id.btnLogin).performClick();
            // The toasts so far are the empty-OTP one and the "Invalid OTP" one; waiting for a
            // third means the server has answered the stale code.
            Await.until(() -> ShadowToast.shownToastCount() >= 3);
            assertNull(stub.state.loggedIn);
        }
    }
}
