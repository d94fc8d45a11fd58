/*
 * Checks the PAN prompt in cash redemption. A member whose bank status is VALID but who has no PAN
 * is sent to the PAN screen as soon as cash redemption opens. The screen rejects an empty or badly
 * formed number and stores a valid one through the stub. serverUser, login, text, type and toast
 * come from the static imports of RedeemFixture.
 */
package com.valbelix.redconnect.ui.components.timken.updatePAN;

import static com.valbelix.redconnect.ui.components.timken.cashRedemption.RedeemFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.valbelix.redconnect.R;
import com.valbelix.redconnect.ui.components.timken.cashRedemption.CashRedemptionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import testsupport.Await;

/** A member without a PAN is asked for it when cash redemption opens. */
@RunWith(RobolectricTestRunner.class)
public class UpdatePanTest {

    @Test
    public void cashRedemptionAsksForThePanWhichIsCheckedAndStored() {
        // The server record is changed before login, so the member logs in with a VALID bank
        // status.
        serverUser("9876543214").setBankStatus("VALID");
        login("9876543214");
        CashRedemptionActivity cash = Robolectric.buildActivity(CashRedemptionActivity.class).setup().get();
        // The redirect happens during setup, so the started intent is read without waiting.
        Intent intent = shadowOf(cash).getNextStartedActivity();
        assertEquals(UpdatePANActivity.class.getName(), intent.getComponent().getClassName());

        UpdatePANActivity pan = Robolectric.buildActivity(UpdatePANActivity.class, intent).setup().get();
        assertEquals("Update PAN", text(pan, R.id.toolbar_title));
        pan.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please Enter PAN Number", toast());
        // Ten characters but no trailing letter, so it fails the PAN format check.
        type(pan, R.id.etPAN, "ABCDE12345");
        pan.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please Enter Valid PAN Number", toast());

        type(pan, R.id.etPAN, "FGHIJ5678K");
        pan.findViewById(R.id.btnSubmit).performClick();
        // The success dialog is an AppCompat AlertDialog, and waiting on that type skips any
        // earlier dialog of another class.
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("PAN updated successfully", text(dialog, R.id.tvMessage));
        assertEquals("FGHIJ5678K", serverUser("9876543214").getPanNo());
        // Closing the success dialog finishes the PAN screen.
        dialog.findViewById(R.id.btnClose).performClick();
        assertTrue(pan.isFinishing());
    }
}
