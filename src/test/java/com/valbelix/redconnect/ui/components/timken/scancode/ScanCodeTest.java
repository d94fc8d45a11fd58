/*
 * Drives the coupon screen end to end under Robolectric, for a member logged into the API stub
 * whose scan screen is built from the intent the dashboard's add-coupon tile starts. A code
 * reaches the screen in one of two ways. It is typed and proceeded, or scanWithCamera runs the
 * real barcode reader on the CameraSource test hook and hands its result back to the screen.
 * Submissions complete asynchronously, so tests wait with awaitResultDialog. They then compare the
 * dialog, the on-screen totals, UserStore's user and the stub's record, which serverUser reads
 * under the stub's state lock.
 */
package com.valbelix.redconnect.ui.components.timken.scancode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.valbelix.barcode_reader.BarcodeReaderActivity;
import com.valbelix.barcode_reader.camera.CameraSourcePreview;
import com.valbelix.redconnect.R;
import com.valbelix.redconnect.models.User;
import com.valbelix.redconnect.ui.components.timken.dashboard.DashboardActivity;

import apistub.ApiStub;
import app.ui.UserStore;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import testsupport.Await;
import vision.CameraSource;

/** The coupon scan screen, the barcode reader on the camera stand-in, and the submission. */
@RunWith(RobolectricTestRunner.class)
public class ScanCodeTest {
    /**
     * The number both the login and serverUser look up, so it must name a member the stub already
     * holds.
     */
    static final String MOBILE = "9876543210";
    ApiStub stub;
    ScanCodeActivity scan;

    /** A member logged in as the OTP login leaves it (stand-in session, stored user and type), on the scan screen. */
    @Before
    public void openScanScreenFromDashboard() {
        stub = ApiStub.start();
        testsupport.Member.login(MOBILE);
        // Resets the camera hook with null before any screen opens; scanWithCamera places a code
        // only for the scan it drives.
        CameraSource.placeBeforeCamera(null);

        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.llAddCoupon).performClick();
        // The click starts the next activity synchronously, so the intent is read at once instead
        // of being polled as SupportFixture.started does.
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(ScanCodeActivity.class.getName(), next.getComponent().getClassName());
        // Building the screen from the dashboard's own intent passes whatever extras it carries,
        // just as the app would.
        scan = Robolectric.buildActivity(ScanCodeActivity.class, next).setup().get();
    }

    @Test
    public void showsTheStoredUsersPoints() {
        User user = UserStore.getUser();
        assertEquals("Add Coupons", text(scan, R.id.toolbar_title));
        assertEquals(user.getTotalPoints(), text(scan, R.id.tvEarnedPoints));
        assertEquals(user.getBalancePoints(), text(scan, R.id.tvBalancePoints));
        assertEquals(user.getRedeemedPoints(), text(scan, R.id.tvRedeemedPoints));
        // The screen's sourceTag must equal the stored user's type.
        assertEquals(user.getUsertype(), scan.sourceTag);
        // The toolbar back arrow finishes the screen.
        scan.findViewById(R.id.ivBack).performClick();
        assertTrue(scan.isFinishing());
    }

    @Test
    public void userTypeXyzSendsTheLocation() {
        // With user type XYZ the screen takes a location. The test builds the screen directly with
        // that extra, after granting fine location and enabling GPS so a fix can be delivered.
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(18.52);
        here.setLongitude(73.85);
        shadowOf(locations).simulateLocation(here);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ScanCodeActivity.class).putExtra("usertype", "XYZ");
        ScanCodeActivity xyz = Robolectric.buildActivity(ScanCodeActivity.class, open).setup().get();
        // The coordinates are kept as strings made from the doubles, so a latitude of 18.52 reads
        // back as "18.52".
        assertEquals("18.52", xyz.coupon.getLat());
        assertEquals("73.85", xyz.coupon.getLong());
        // the location updates end once a fix has come in
        shadowOf(locations).simulateLocation(here);
        // Idling the main looper delivers the second fix, and any listener removal it triggers,
        // before the listener list is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void cameraScanIsSubmittedAndItsPointsStored() {
        // The total is read before the scan, so the assertions hold whatever the seed member
        // starts with; the stub credits this code with 50.
        int total = points(UserStore.getUser().getTotalPoints());
        scanWithCamera("TMK10001");
        Dialog dialog = awaitResultDialog();
        assertEquals("50", ((TextView) dialog.findViewById(R.id.tvPoint)).getText().toString());
        // One submission must raise three copies alike: the earned-points text, UserStore's user
        // and the stub's record. A starting total of 100, for example, must read 150 in all three.
        assertEquals(String.valueOf(total + 50), text(scan, R.id.tvEarnedPoints));
        assertEquals(String.valueOf(total + 50), UserStore.getUser().getTotalPoints());
        assertEquals(String.valueOf(total + 50), serverUser().getTotalPoints());
    }

    @Test
    public void typedCodeIsSubmittedOnProceed() {
        int balance = points(UserStore.getUser().getBalancePoints());
        typeAndProceed("TMK10002");
        Dialog dialog = awaitResultDialog();
        assertEquals("75", ((TextView) dialog.findViewById(R.id.tvPoint)).getText().toString());
        assertEquals(String.valueOf(balance + 75), text(scan, R.id.tvBalancePoints));
        assertEquals(String.valueOf(balance + 75), UserStore.getUser().getBalancePoints());
    }

    @Test
    public void codesOfAWrongLengthAreNotSent() {
        String total = serverUser().getTotalPoints();
        typeAndProceed("");
        // ShadowToast keeps only the latest toast, so each message is checked right after the
        // action that raised it.
        assertEquals(scan.getString(R.string.coupon_code_empty), ShadowToast.getTextOfLatestToast());
        typeAndProceed("TMK12");
        assertEquals(scan.getString(R.string.coupon_code_digit_limit), ShadowToast.getTextOfLatestToast());
        scanWithCamera("TMK1234567");
        assertEquals(scan.getString(R.string.invalid_qr_code), ShadowToast.getTextOfLatestToast());
        assertEquals(total, serverUser().getTotalPoints());
    }

    @Test
    public void aCodeAddsItsPointsOnceAndUnknownCodesAreRefused() {
        typeAndProceed("TMK10005");
        awaitResultDialog().dismiss();
        // Read after the first redemption, so it already includes that code's points.
        String total = serverUser().getTotalPoints();

        typeAndProceed("TMK10005");
        Dialog used = awaitResultDialog();
        assertEquals("Code Scan Error!", ((TextView) used.findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(((TextView) used.findViewById(R.id.tvMessage)).getText().toString().contains("already been used"));
        assertEquals(scan.getString(R.string.reenter), ((TextView) used.findViewById(R.id.btnSubmit)).getText().toString());
        // The re-enter button closes the error dialog.
        used.findViewById(R.id.btnSubmit).performClick();
        assertTrue(!used.isShowing());

        // Eight characters, so it passes the length check and is refused by the server instead.
        typeAndProceed("ZZZ99999");
        assertTrue(((TextView) awaitResultDialog().findViewById(R.id.tvMessage)).getText().toString().contains("not valid"));
        assertEquals(total, serverUser().getTotalPoints());
        assertEquals(total, UserStore.getUser().getTotalPoints());
    }

    /** Scan button, the reader on the camera stand-in, and the reader's result back to the scan screen. */
    void scanWithCamera(String code) {
        // Placed before the scan button is tapped, so the reader finds it once its preview surface
        // is created.
        CameraSource.placeBeforeCamera(code);
        scan.findViewById(R.id.llScanCode).performClick();
        ShadowActivity.IntentForResult started = shadowOf(scan).getNextStartedActivityForResult();
        // The reader must be started for a result with the screen's request code and auto-focus
        // turned on.
        assertEquals(1208, started.requestCode);
        assertTrue(started.intent.getBooleanExtra("key_auto_focus", false));
        BarcodeReaderActivity reader = Robolectric.buildActivity(BarcodeReaderActivity.class, started.intent).setup().get();
        // The window system creates the preview's surface (Robolectric's surface never reports it).
        SurfaceView surface = ((CameraSourcePreview) reader.findViewById(R.id.preview)).surfaceView;
        // Robolectric's fake holder keeps the callbacks the preview registered, so each one is
        // called by hand.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        // The reader finishes itself after a detection, so finishing marks the end of the scan,
        // and RESULT_OK is then required.
        Await.until(reader::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(reader).getResultCode());
        // Delivers the reader's result intent to the scan screen's onActivityResult, matched by
        // the original launch intent.
        shadowOf(scan).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(reader).getResultIntent());
    }

    void typeAndProceed(String code) {
        ((EditText) scan.findViewById(R.id.etCouponCode)).setText(code);
        scan.findViewById(R.id.llProceed).performClick();
    }

    static Dialog awaitResultDialog() {
        // A showing dialog that has a tvMessage view is the result dialog; any other latest dialog
        // keeps the wait going.
        Await.until(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tvMessage) != null;
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog;
    }

    User serverUser() {
        // Reads hold the lock on stub.state, the same lock SupportFixture.newMember takes when it
        // writes.
        synchronized (stub.state) {
            return stub.state.users.get(MOBILE);
        }
    }

    static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        return ((TextView) view).getText().toString();
    }

    static int points(String value) {
        // A non-numeric points string throws NumberFormatException and fails the test.
        return Integer.parseInt(value);
    }
}
