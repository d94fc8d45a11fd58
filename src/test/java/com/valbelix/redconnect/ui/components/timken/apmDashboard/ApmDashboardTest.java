/*
 * Robolectric tests of the APM user's dashboard, reached the way the app reaches it: a logged-in
 * APM account runs the splash, and the intent the splash starts builds the dashboard. The tests
 * cover the greeting and banners, the mark-visit search screen with its input checks, the location
 * prompt, and logout through both the confirmation dialog and a failed request. markVisit and
 * search are shared steps that drive the search screen.
 */
package com.valbelix.redconnect.ui.components.timken.apmDashboard;

import static com.valbelix.redconnect.ui.components.timken.dashboard.DashboardFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.valbelix.redconnect.R;
import com.valbelix.redconnect.ui.components.timken.apmScan.APMscanActivity;
import com.valbelix.redconnect.ui.components.timken.login.LoginActivity;
import com.valbelix.redconnect.ui.components.timken.splash.SplashActivity;

import apistub.ApiStub;
import io.paperdb.Paper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import testsupport.Await;

/** The APM dashboard, marking a visit, and the APM dashboard's logout. */
@RunWith(RobolectricTestRunner.class)
public class ApmDashboardTest {
    /**
     * The mobile number the stub API knows as an APM account; logging in with it makes the splash
     * route to the APM dashboard.
     */
    static final String APM = "9876543212";
    Application app = RuntimeEnvironment.getApplication();
    APMDashboardActivity dashboard;

    @Before
    public void openFromSplash() {
        login(APM);
        // The splash chooses its destination from the stored login, so its next started intent
        // proves the routing before the dashboard is built from that intent.
        Intent started = shadowOf(Robolectric.buildActivity(SplashActivity.class).setup().get()).getNextStartedActivity();
        assertEquals(APMDashboardActivity.class.getName(), started.getComponent().getClassName());
        dashboard = Robolectric.buildActivity(APMDashboardActivity.class, started).setup().get();
        shadowOf(dashboard).clearNextStartedActivities(); // the splash's permission request
    }

    @Test
    public void greetsTheUserAndShowsTheBanners() {
        // Loading is asynchronous, so the greeting is polled until it shows.
        Await.until(() -> "Hello!! Anil Mehta".equals(text(dashboard, R.id.tvName)));
        assertEquals(2, ((ViewPager) dashboard.findViewById(R.id.vpHome)).getAdapter().getCount());
        Await.until(() -> Integer.valueOf(5).equals(Paper.book().read("app_version"))); // the version check ran
    }

    /**
     * Shared opening steps of the search tests. With location on, the Mark Visit tile must start
     * the search screen with from=visit. The screen counts as ready only once its user-type
     * spinner, which is filled asynchronously, holds four entries.
     */
    APMscanActivity markVisit() {
        location(true);
        dashboard.findViewById(R.id.llMarkVisit).performClick();
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals("visit", intent.getStringExtra("from"));
        APMscanActivity search = Robolectric.buildActivity(APMscanActivity.class, intent).setup().get();
        Spinner types = search.findViewById(R.id.spUserType);
        Await.until(() -> types.getAdapter() != null && types.getAdapter().getCount() == 4);
        return search;
    }

    /**
     * Fills in one search in order: the type position, then the text, then a Verify click. The
     * selection listener is called directly so that the screen has the type before the click runs.
     */
    void search(APMscanActivity search, int type, String text) {
        Spinner types = search.findViewById(R.id.spUserType);
        types.setSelection(type);
        types.getOnItemSelectedListener().onItemSelected(types, null, type, type);
        ((EditText) search.findViewById(R.id.etDisdetails)).setText(text);
        search.findViewById(R.id.btnVerify).performClick();
    }

    @Test
    public void markVisitSearchesTheUsersOfTheChosenType() {
        APMscanActivity search = markVisit();
        assertEquals(app.getString(R.string.search_dis_ret_mech), text(search, R.id.toolbar_title));
        assertEquals(View.VISIBLE, search.findViewById(R.id.flUsertype).getVisibility());
        search(search, 1, "98765"); // Mechanic
        RecyclerView list = search.findViewById(R.id.rvUsers);
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // A RecyclerView creates no row views until it is measured and laid out, so getChildAt
        // would return null without these two calls.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("Ravi Kumar", rowText(list.getChildAt(0), R.id.tvname));
        assertEquals("MECH", rowText(list.getChildAt(0), R.id.tvUsertype));
        // A second search on the same screen replaces the list: position 2 with a name matches a
        // single retailer, which is read from the adapter's items.
        search(search, 2, "Sharma"); // Retailer
        Await.until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("9876543211", ((com.valbelix.redconnect.models.User) search.adapter.items.get(0)).getMobileNo());
    }

    static String rowText(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void searchNeedsTextTypeAndFiveCharacters() {
        APMscanActivity search = markVisit();
        // The checks run in a fixed order, and each toast names the first missing input: no text,
        // then no type, then text shorter than five; "Ravi" has four characters, so it fails only
        // the last check.
        search.findViewById(R.id.btnVerify).performClick();
        assertEquals("Please enter search details.", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.etDisdetails)).setText("Kumar");
        search.findViewById(R.id.btnVerify).performClick();
        assertEquals("Please select user type.", ShadowToast.getTextOfLatestToast());
        search(search, 1, "Ravi");
        assertEquals("Please type search text with minimum length 5.", ShadowToast.getTextOfLatestToast());
        assertNull(((RecyclerView) search.findViewById(R.id.rvUsers)).getAdapter()); // no search was sent
        // a failed search whose error carries no message gets the generic toast
        new com.valbelix.redconnect.ui.components.timken.apmScan.ApmScanConsumer(search.apMscanPresenter, 5).accept(new java.io.IOException());
        assertEquals(app.getString(R.string.something_wrong), ShadowToast.getTextOfLatestToast());
        search.findViewById(R.id.ivBack).performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void markVisitWithLocationOffAsksToEnableIt() {
        // Location is off before the click, so the tile shows the enable-location dialog instead
        // of starting the search.
        location(false);
        dashboard.findViewById(R.id.llMarkVisit).performClick();
        enableLocationFromTheDialog(dashboard);
    }

    @Test
    public void logoutAfterConfirmationLandsOnLogin() {
        dashboard.findViewById(R.id.btn_logout).performClick();
        Dialog confirm = dialogWith(R.id.btnYes);
        confirm.findViewById(R.id.btnYes).performClick();
        Await.until(dashboard::isFinishing);
        assertEquals(LoginActivity.class.getName(), next(dashboard));
        // The stub's session, the logged-in flag and the stored user type must all be cleared; the
        // flag is read with a default of true, so an absent key also fails.
        assertNull(ApiStub.start().state.loggedIn);
        assertFalse(app.getSharedPreferences("Minda", 0).getBoolean("is_logged_in", true));
        assertNull(Paper.book().read("key_user_type"));
    }

    @Test
    public void aFailedLogoutWithoutAMessageStillLogsOut() throws Exception {
        // Kind 5 fed an IOException with no message stands for a failed logout; the generic toast
        // still shows and the screen still goes to login.
        new APMDashboardConsumer(dashboard.apmDashboardPresenter, 5).accept(new java.io.IOException());
        assertEquals(app.getString(R.string.something_wrong), ShadowToast.getTextOfLatestToast());
        Await.until(dashboard::isFinishing);
        assertEquals(LoginActivity.class.getName(), next(dashboard));
    }
}
