/*
 * Robolectric tests of the member dashboard against the stub API. open logs a mobile number in,
 * builds the dashboard and waits for the user's name to load. shoot walks the profile-photo flow
 * through the camera chooser and feeds the camera activity's result back. Tests that change shared
 * stub state, such as a banner status, the app version or a user status, restore it afterwards
 * because other tests expect the defaults, such as app version 5.
 */
package com.valbelix.redconnect.ui.components.timken.dashboard;

import static com.valbelix.redconnect.ui.components.timken.dashboard.DashboardFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.desmond.squarecamera.CameraActivity;
import com.valbelix.redconnect.R;
import com.valbelix.redconnect.models.PopUpBanner;
import com.valbelix.redconnect.models.User;
import com.valbelix.redconnect.ui.components.timken.login.LoginActivity;
import com.valbelix.redconnect.ui.components.timken.splash.SplashActivity;

import apistub.ApiStub;
import app.ui.UserStore;
import io.paperdb.Paper;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.function.IntConsumer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import testsupport.Await;

/** The dashboard, its banners, profile photo and menu, and its logout. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    static final String MECH = "9876543210";
    Application app = RuntimeEnvironment.getApplication();

    /**
     * The dashboard is built without an intent; UserStore's name is non-null only once the profile
     * request has answered, so callers start from loaded data.
     */
    DashboardActivity open(String mobile) {
        login(mobile);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        Await.until(() -> UserStore.getUser().getName() != null);
        return dashboard;
    }

    @Test
    public void loadShowsTheUserBannersAndPopups() throws InterruptedException {
        ApiStub stub = login(MECH);
        List<PopUpBanner> banners = stub.dashboard.banners;
        // Making banner 2 active gives three popups; it is set back to D at the end so later tests
        // see the default.
        banners.get(2).setStatus("A"); // a third active popup banner
        // Going through the splash gives the dashboard the same intent it gets in the app.
        Intent toDashboard = shadowOf(Robolectric.buildActivity(SplashActivity.class).setup().get()).getNextStartedActivity();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, toDashboard).setup().get();
        User user = stub.state.users.get(MECH);
        // The expected values come from the stub's user record rather than from literals.
        Await.until(() -> user.getName().equals(text(dashboard, R.id.tvUser_name)));
        assertEquals(user.getMechId(), text(dashboard, R.id.tvSAPcode));
        assertEquals(user.getLastLogin(), text(dashboard, R.id.tvlastLoggedIn));
        assertEquals(user.getBalancePoints(), text(dashboard, R.id.tvPoints));
        assertEquals(user.getGarageName(), text(dashboard, R.id.tvMemberType));
        ViewPager pager = dashboard.findViewById(R.id.vpHome);
        // Four banners make four pages and four indicator dots.
        assertEquals(4, pager.getAdapter().getCount());
        assertTrue(pager.getChildCount() > 0); // its pages are made
        assertEquals(4, ((ViewGroup) dashboard.findViewById(R.id.indicator)).getChildCount()); // a dot a page
        // The three active popup banners, each on its own page: next to the end, back to the start, then close.
        Await.until(() -> dialogWith(R.id.ivBanner) != null);
        Dialog popup = dialogWith(R.id.ivBanner);
        View next = popup.findViewById(R.id.ivNext), previous = popup.findViewById(R.id.ivPrevious);
        View banner = popup.findViewById(R.id.ivBanner);
        // what the dialog asked Glide to load: the request kept on the image view names its model
        IntConsumer shows = page -> assertTrue(String.valueOf(banner.getTag(R.id.glide_custom_view_target_tag))
                .contains("model=" + banners.get(page).getImageUrl()));
        // Page 0 shows first; Next steps forward, on the last page (2) Next is hidden, and
        // Previous is hidden on page 0.
        shows.accept(0);
        next.performClick();
        shows.accept(1);
        assertEquals(View.VISIBLE, next.getVisibility());
        assertEquals(View.VISIBLE, previous.getVisibility());
        next.performClick();
        shows.accept(2);
        assertEquals(View.GONE, next.getVisibility());
        previous.performClick();
        shows.accept(1);
        previous.performClick();
        shows.accept(0);
        assertEquals(View.GONE, previous.getVisibility());
        popup.findViewById(R.id.ivClose).performClick();
        assertFalse(popup.isShowing());
        banners.get(2).setStatus("D");
        // The version check ran during loading and stored the stub's version, 5.
        assertEquals(Integer.valueOf(5), Paper.book().read("app_version"));
        // The auto-scroll moves on to the next banner (a tick every 3 s; the first one shows page 0).
        long deadline = System.currentTimeMillis() + 9000;
        // Polls by wall clock for up to 9 s, about three 3 s ticks, and idles the main looper
        // between 50 ms sleeps; the pager must land on page 1.
        while (pager.getCurrentItem() == 0 && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void newerAppVersionAsksToUpdate() {
        ApiStub stub = login(MECH);
        // A server version of 6 is compared with the installed versionCode, and the finally block
        // restores 5 for the other tests.
        stub.dashboard.appVersion = 6;
        try {
            String update = app.getString(R.string.update);
            // Finds a showing dialog whose platform message view holds R.string.update.
            java.util.function.Supplier<Dialog> prompt = () -> ShadowDialog.getShownDialogs().stream().filter(dialog -> dialog.isShowing()
                    && dialog.findViewById(android.R.id.message) != null && update.equals(dialogText(dialog, android.R.id.message))).findFirst().orElse(null);
            // an app already at that version is not asked to update
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 6;
            Robolectric.buildActivity(DashboardActivity.class).setup();
            // Waiting until 6 is stored shows that the check has run, so the null prompt below is
            // not just an early look.
            Await.until(() -> Integer.valueOf(6).equals(Paper.book().read("app_version")));
            assertNull(prompt.get());
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 5;

            DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
            Await.until(() -> prompt.get() != null);
            // android.R.id.button1 is the positive button of the dialog.
            prompt.get().findViewById(android.R.id.button1).performClick(); // OK opens the store page
            ShadowLooper.idleMainLooper();
            assertEquals(Intent.ACTION_VIEW, next(dashboard));
        } finally {
            stub.dashboard.appVersion = 5;
        }
    }

    @Test
    public void blockedAndIncompleteUsersLeaveTheDashboard() {
        ApiStub stub = login("9876543211");
        // Status D on the server blocks the user; the finally block sets it back to A because the
        // stub is shared.
        stub.state.users.get("9876543211").setStatus("D");
        try {
            DashboardActivity blocked = Robolectric.buildActivity(DashboardActivity.class).setup().get();
            Await.until(blocked::isFinishing);
            assertEquals(LoginActivity.class.getName(), next(blocked));
        } finally {
            stub.state.users.get("9876543211").setStatus("A");
        }
        // login clears storage and switches user; a server user mode of MechAPP sends this member
        // to profile completion, with the mode passed as the type extra.
        login("9876543213");
        stub.state.users.get("9876543213").setUserMode("MechAPP");
        DashboardActivity incomplete = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        Await.until(incomplete::isFinishing);
        Intent profile = shadowOf(incomplete).getNextStartedActivity();
        assertTrue(profile.getComponent().getClassName().endsWith("ProfileUpdationActivity"));
        assertEquals("MechAPP", profile.getStringExtra("type"));
    }

    @Test
    public void menuTilesOpenTheirScreens() {
        location(true);
        DashboardActivity dashboard = open(MECH);
        // Each pair holds a view id name and the class-name suffix that tile must start; the ids
        // are resolved by name through getIdentifier.
        String[][] tiles = {{"llSupport", "SupportActivity"}, {"llTransactionHistory", "ScanHistoryActivity"},
                {"llSchemeOffers", "SchemesAndOffersActivity"}, {"ic_notification", "NotificationActivity"},
                {"llAddCoupon", "ScanCodeActivity"}, {"llRedeemPoints", "CashRedemptionActivity"}};
        for (String[] tile : tiles) {
            dashboard.findViewById(app.getResources().getIdentifier(tile[0], "id", app.getPackageName())).performClick();
            // Peeks to check the intent, then next below consumes it, so the following tile's
            // intent is the next one in line.
            Intent started = shadowOf(dashboard).peekNextStartedActivity();
            assertTrue(tile[0], started.getComponent().getClassName().endsWith(tile[1]));
            // Add Coupon passes the user type, which is MECH for this member.
            if (tile[0].equals("llAddCoupon")) assertEquals("MECH", started.getStringExtra("usertype"));
            next(dashboard);
        }
        User user = UserStore.getUser();
        // With the stored bank status set to PENDING, Redeem goes to bank validation instead, so
        // the check reads the locally stored user.
        user.setBankStatus("PENDING");
        UserStore.saveUser(user);
        dashboard.findViewById(R.id.llRedeemPoints).performClick();
        assertTrue(next(dashboard).endsWith("BankValidationActivity"));
    }

    @Test
    public void addCouponWithLocationOffAsksToEnableIt() {
        location(false);
        DashboardActivity dashboard = open("9876543214");
        dashboard.findViewById(R.id.llAddCoupon).performClick();
        enableLocationFromTheDialog(dashboard);
        location(true);
        dashboard.findViewById(R.id.llAddCoupon).performClick();
        // Once location is on, the tile starts the scanner and passes this member's type, XYZ.
        assertEquals("XYZ", shadowOf(dashboard).getNextStartedActivity().getStringExtra("usertype"));
    }

    /** Takes a picture with the camera stand-in (the system camera on this SDK) and hands it back. */
    void shoot(DashboardActivity dashboard, File picture) throws Exception {
        ComponentName camera = new ComponentName(app, CameraActivity.class);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        dashboard.findViewById(R.id.btnProfile).performClick();
        // Item 1 of the photo chooser is the camera option, which must start ACTION_IMAGE_CAPTURE
        // for a result.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult request = shadowOf(dashboard).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
        // Set before the activity is built, so the picture it returns is this file.
        CameraActivity.picture = Uri.fromFile(picture);
        // The capture request is copied with CameraActivity's component, so that activity handles
        // it.
        CameraActivity shot = Robolectric.buildActivity(CameraActivity.class, new Intent(request.intent).setComponent(camera)).setup().get();
        // The shot's result code and intent are delivered back to the dashboard as if the camera
        // had returned.
        shadowOf(dashboard).receiveResult(request.intent, shadowOf(shot).getResultCode(), shadowOf(shot).getResultIntent());
    }

    @Test
    public void profilePhotoFromTheCameraIsUploaded() throws Exception {
        DashboardActivity dashboard = open(MECH);
        ApiStub stub = ApiStub.start();
        File picture = new File(app.getCacheDir(), "selfie.jpg");
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        Files.write(picture.toPath(), bytes);
        // Computed before the upload grows the map: a user with mechId M and two stored photos
        // expects M_3.jpg.
        String uploaded = stub.state.users.get(MECH).getMechId() + "_" + (stub.dashboard.photos.size() + 1) + ".jpg";
        shoot(dashboard, picture);
        Await.until(() -> dialogWith(R.id.tvTitle) != null);
        assertEquals("Success!!", dialogText(dialogWith(R.id.tvTitle), R.id.tvTitle));
        // The server must hold exactly the bytes that were written, and the stored user's photo
        // must end up with that name.
        assertTrue(Arrays.equals(bytes, stub.dashboard.photos.get(uploaded)));
        Await.until(() -> uploaded.equals(UserStore.getUser().getPhoto()));
    }

    static String dialogText(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void unreadablePhotoShowsFileUploadIssue() throws Exception {
        DashboardActivity dashboard = open(MECH);
        int before = ApiStub.start().dashboard.photos.size();
        // The file sits in a directory that does not exist, so it cannot be read; a toast shows
        // and no photo is stored.
        shoot(dashboard, new File(app.getCacheDir(), "gone/missing.jpg"));
        Await.until(() -> "File upload issue".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, ApiStub.start().dashboard.photos.size());
    }

    @Test
    public void logoutAfterConfirmationLandsOnLogin() {
        DashboardActivity dashboard = open(MECH);
        dashboard.findViewById(R.id.btn_logout).performClick();
        Dialog confirm = dialogWith(R.id.btnYes);
        // The confirmation must show the logout message before Yes is pressed.
        assertEquals(app.getString(R.string.logout_message), dialogText(confirm, R.id.tvMessage));
        confirm.findViewById(R.id.btnYes).performClick();
        Await.until(dashboard::isFinishing);
        assertEquals(LoginActivity.class.getName(), next(dashboard));
        // Logout clears the stub's session, the is_logged_in flag, the stored type and the stored
        // user; the flag is read with a default of true, so a missing key also fails.
        assertNull(ApiStub.start().state.loggedIn);
        assertFalse(app.getSharedPreferences("Minda", 0).getBoolean("is_logged_in", true));
        assertNull(Paper.book().read("key_user_type"));
        assertNull(Paper.book().read("key_user"));
    }
}
