/*
 * Robolectric tests of cash redemption for a member with a valid bank status and a PAN. Each test
 * starts the stub API and logs the member in. generateOtp enters the points, requests an OTP,
 * waits for the sent toast and reads the code the stub issued, so a test can confirm with the
 * right OTP or a wrong one. The tests cover the screen's initial values, the resend timer, a
 * successful redemption and the refusals for excess points, zero points and bad OTPs.
 */
package com.valbelix.redconnect.ui.components.timken.cashRedemption;

import static com.valbelix.redconnect.ui.components.timken.cashRedemption.RedeemFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.valbelix.redconnect.R;
import com.valbelix.redconnect.models.User;
import com.valbelix.redconnect.ui.components.timken.dashboard.DashboardActivity;

import apistub.ApiStub;
import app.ui.UserStore;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import testsupport.Await;

/** Open cash redemption, generate the OTP, confirm the redemption. */
@RunWith(RobolectricTestRunner.class)
public class CashRedemptionTest {
    static final String MOBILE = "9876543210";
    ApiStub stub;
    User user;

    @Before
    public void setUp() {
        // start hands back the stub that the tests read issued OTPs from; login then sets up the
        // member's session and the stored user.
        stub = ApiStub.start();
        user = login(MOBILE);
    }

    private CashRedemptionActivity open() {
        return Robolectric.buildActivity(CashRedemptionActivity.class).setup().get();
    }

    /** Enters the points and asks for the OTP; returns the OTP the stand-in sent. */
    private String generateOtp(CashRedemptionActivity cash, String points) {
        type(cash, R.id.etPoints, points);
        cash.findViewById(R.id.btnGenerateOTP).performClick();
        Await.until(() -> "OTP sent to your registered mobile number".equals(toast()));
        // The OTP is read from the stub rather than the screen, so it is whatever the server
        // generated for this mobile number.
        return stub.redemption.otpFor(MOBILE);
    }

    @Test
    public void redeemTileWithValidBankOpensCashRedemption() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.llRedeemPoints).performClick();
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(CashRedemptionActivity.class.getName(), intent.getComponent().getClassName());

        CashRedemptionActivity cash = Robolectric.buildActivity(CashRedemptionActivity.class, intent).setup().get();
        assertEquals("Cash Redemption", text(cash, R.id.toolbar_title));
        // Both the points and the INR value show the balance unchanged, which fits one point per
        // rupee, just as 250 points show INR 250 below.
        assertEquals(UserStore.getUser().getBalancePoints(), text(cash, R.id.tvRedeemablePoints));
        assertEquals(UserStore.getUser().getBalancePoints(), text(cash, R.id.tvRedeemableValue));
        type(cash, R.id.etPoints, "250");
        assertEquals("INR 250", text(cash, R.id.tvValue));
        assertFalse(cash.findViewById(R.id.tvResendOTP).isEnabled());
        assertEquals(null, next(cash)); // the member has a PAN: no PAN pop-up
    }

    @Test
    public void generateOtpSendsTheOtpAndEnablesResendAfterAMinute() {
        CashRedemptionActivity cash = open();
        // The issued code has four digits; once it is sent, Generate is disabled and the countdown
        // shows.
        assertTrue(generateOtp(cash, "100").matches("\\d{4}"));
        assertFalse(cash.findViewById(R.id.btnGenerateOTP).isEnabled());
        assertEquals(View.VISIBLE, cash.findViewById(R.id.tvTimer).getVisibility());
        assertFalse(cash.findViewById(R.id.tvResendOTP).isEnabled());

        // Time is advanced on the main looper: at 59 s resend is still off, and at 61 s it is on
        // and the timer is hidden, so the switch falls inside that window.
        ShadowLooper.idleMainLooper(59, TimeUnit.SECONDS);
        assertFalse(cash.findViewById(R.id.tvResendOTP).isEnabled());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(cash.findViewById(R.id.tvResendOTP).isEnabled());
        assertEquals(View.GONE, cash.findViewById(R.id.tvTimer).getVisibility());
    }

    @Test
    public void confirmRedeemsStoresTheBalanceAndTheDialogClosesTheScreen() {
        // The starting numbers come from the user that login returned, so the expected values are
        // derived; for example, a balance of 500 must become 400.
        int balance = Integer.parseInt(user.getBalancePoints());
        int redeemed = Integer.parseInt(user.getRedeemedPoints());
        CashRedemptionActivity cash = open();
        type(cash, R.id.etOTP, generateOtp(cash, "100"));
        cash.findViewById(R.id.btnConfirm).performClick();

        // The success dialog appears only after the server answers, so the test waits for an
        // AlertDialog to become the latest dialog.
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Redemption Successful", text(dialog, R.id.tvTitle));
        // Redeeming 100 moves 100 from balance to redeemed in the stored user, and the server's
        // balance drops by the same amount.
        assertEquals(String.valueOf(balance - 100), UserStore.getUser().getBalancePoints());
        assertEquals(String.valueOf(redeemed + 100), UserStore.getUser().getRedeemedPoints());
        assertEquals(String.valueOf(balance - 100), serverUser(MOBILE).getBalancePoints());

        dialog.findViewById(R.id.btnClose).performClick();
        assertTrue(cash.isFinishing());
    }

    @Test
    public void moreThanTheBalanceIsRefusedBeforeAnyOtp() {
        CashRedemptionActivity cash = open();
        // The OTP pending before the attempt is kept, so an unchanged value proves no new OTP was
        // requested.
        String pending = stub.redemption.otpFor(MOBILE);
        type(cash, R.id.etPoints, String.valueOf(Integer.parseInt(user.getBalancePoints()) + 1));
        cash.findViewById(R.id.btnGenerateOTP).performClick();
        assertEquals(cash.getString(R.string.not_enough_balance_points2), toast());
        assertTrue(cash.findViewById(R.id.btnGenerateOTP).isEnabled());
        assertEquals(pending, stub.redemption.otpFor(MOBILE));

        type(cash, R.id.etPoints, "0");
        cash.findViewById(R.id.btnConfirm).performClick();
        assertEquals(cash.getString(R.string.points_cannot_be_empty_or_zero), toast());
    }

    @Test
    public void aWrongOtpIsRefusedAndNothingIsRedeemed() {
        CashRedemptionActivity cash = open();
        String otp = generateOtp(cash, "100");
        type(cash, R.id.etOTP, "12");
        cash.findViewById(R.id.btnConfirm).performClick();
        assertEquals(cash.getString(R.string.enter_valid_otp), toast());

        // Picks a four-digit code that surely differs from the issued one: 2222 when the OTP is
        // 1111, and 1111 otherwise.
        type(cash, R.id.etOTP, otp.equals("1111") ? "2222" : "1111");
        cash.findViewById(R.id.btnConfirm).performClick();
        Await.until(() -> cash.getString(R.string.invalid_otp).equals(toast()));
        assertEquals(user.getBalancePoints(), UserStore.getUser().getBalancePoints());
        assertEquals(user.getBalancePoints(), serverUser(MOBILE).getBalancePoints());
        // A wrong code leaves both balances as they were, and the issued OTP is still pending on
        // the stub.
        assertNotEquals(null, stub.redemption.otpFor(MOBILE));

        // failed requests whose errors carry no message get the generic toast
        new CashRedemptionConsumer(cash.getRedemptionPresenter(), 2).accept(new java.io.IOException());
        assertEquals(cash.getString(R.string.something_wrong), toast());
        // Cleared so the next assertion cannot pass on the toast that was just shown.
        ShadowToast.reset();
        new CashRedemptionConsumer(cash.getRedemptionPresenter(), 5).accept(new java.io.IOException());
        assertEquals(cash.getString(R.string.something_wrong), toast());
    }
}
