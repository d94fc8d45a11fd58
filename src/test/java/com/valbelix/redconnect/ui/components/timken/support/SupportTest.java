/*
 * Covers the support screen opened from the dashboard tile. It checks the contacts loaded from the
 * API stub, the dial and e-mail taps, both back paths, and account deletion that ends on the login
 * screen. openSupport takes the expected contact mobile number appearing as the sign that loading
 * is done. The deletion test works on a fresh copy of a seed member made by
 * SupportFixture.newMember, so the seed members stay intact for the other tests.
 */
package com.valbelix.redconnect.ui.components.timken.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.valbelix.redconnect.R;
import com.valbelix.redconnect.ui.components.timken.dashboard.DashboardActivity;
import com.valbelix.redconnect.ui.components.timken.deleteAccount.DeleteAccountActivity;
import com.valbelix.redconnect.ui.components.timken.login.LoginActivity;

import apistub.ApiStub;
import io.paperdb.Paper;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import testsupport.Await;

/** Support contacts, dial, e-mail, back, and deleting the account. */
@RunWith(RobolectricTestRunner.class)
public class SupportTest {
    static ApiStub stub;

    @BeforeClass
    public static void startStub() {
        // One stub for the class; the deletion test reads its session and login records.
        stub = ApiStub.start();
    }

    static String text(SupportActivity support, int id) {
        return ((TextView) support.findViewById(id)).getText().toString();
    }

    static SupportActivity openSupport(String mobileNo, String shownMobile) {
        SupportFixture.login(mobileNo);
        SupportActivity support = SupportFixture.openFromDashboard(R.id.llSupport, SupportActivity.class);
        // The other fields are read only after this one shows the expected number.
        Await.until(() -> text(support, R.id.tvMobileNoData).equals(shownMobile));
        return support;
    }

    @Test
    public void contactsOfTheRegionDialMailAndBack() {
        SupportActivity support = openSupport("9876543210", "9822011001");
        assertEquals("Prakash Jain", text(support, R.id.tvNameData));
        assertEquals("neha.patil@example.com", text(support, R.id.tvTsrEmailIdData));
        assertEquals("Mon-Sat 9:30 AM - 6:00 PM", text(support, R.id.tvTimingData));

        // The TSR mobile field dials its own number, not the one in tvMobileNoData. ACTION_DIAL
        // only opens the dialer and needs no call permission.
        support.findViewById(R.id.tvTsrMobileNoData).performClick();
        Intent dial = shadowOf(support).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9822011002", dial.getDataString());

        support.findViewById(R.id.tvEmailIdData).performClick();
        // E-mail opens a chooser that wraps an ACTION_SEND intent; the contact address is the
        // first entry of its EXTRA_EMAIL array.
        Intent chooser = shadowOf(support).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("prakash.jain@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // toolbar back and system back both return to the dashboard, marked as coming from support
        support.findViewById(R.id.ivBack).performClick();
        // started skips any other launch and waits for the dashboard's.
        Intent back = SupportFixture.started(support, DashboardActivity.class);
        assertEquals("true", back.getStringExtra("support_activity"));
        assertTrue(support.isFinishing());
        // A second screen tests system back, as the first one is already finishing.
        SupportActivity again = openSupport("9876543210", "9822011001");
        again.onBackPressed();
        assertEquals("true", SupportFixture.started(again, DashboardActivity.class).getStringExtra("support_activity"));
        assertTrue(again.isFinishing());
    }

    @Test
    public void blankPhoneNumberDialsNothing() {
        // This member's TSR mobile is empty, and tapping it must start no activity.
        SupportActivity support = openSupport("9876543211", "9811022001");
        assertEquals("", text(support, R.id.tvTsrMobileNoData));
        support.findViewById(R.id.tvTsrMobileNoData).performClick();
        assertNull(shadowOf(support).getNextStartedActivity());
    }

    @Test
    public void deleteAccountLandsOnLoginAndTheNumberCannotLogIn() {
        String mobile = "9876500011";
        // A fresh copy of a seed member, so deleting it leaves the seed member for the other
        // tests.
        SupportFixture.newMember("9876543211", mobile);
        SupportActivity support = openSupport(mobile, "9811022001");
        support.findViewById(R.id.btnDeleteAccount).performClick();
        DeleteAccountActivity delete = Robolectric.buildActivity(DeleteAccountActivity.class,
                SupportFixture.started(support, DeleteAccountActivity.class)).setup().get();
        // Confirming must clear all three parts of the session: the logged-in preference, the user
        // stored in Paper and the stub's loggedIn member.
        delete.findViewById(R.id.btnConfirmDelete).performClick();
        Intent login = SupportFixture.started(delete, LoginActivity.class);
        assertTrue(delete.isFinishing());
        Context context = RuntimeEnvironment.getApplication();
        // The default of true fails the assertion if the key was removed instead of set to false.
        assertFalse(context.getSharedPreferences("Minda", 0).getBoolean("is_logged_in", true));
        assertNull(Paper.book().read("key_user"));
        assertNull(stub.state.loggedIn);

        LoginActivity loginScreen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((EditText) loginScreen.findViewById(R.id.etMobileNo)).setText(mobile);
        loginScreen.findViewById(R.id.btnGetOtp).performClick();
        // The stub no longer knows the deleted number, so the login screen toasts and no OTP is
        // recorded for it.
        Await.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("not registered"));
        assertNull(stub.login.lastOtp(mobile));
    }
}
