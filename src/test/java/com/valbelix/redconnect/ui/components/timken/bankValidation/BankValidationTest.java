/*
 * Robolectric tests of bank validation. fill opens the screen and types a complete set of account
 * details with a chosen IFSC code. One test reaches the screen from the dashboard's Redeem tile
 * and submits valid details. The other submits codes that fail, first on the screen and then on
 * the server.
 */
package com.valbelix.redconnect.ui.components.timken.bankValidation;

import static com.valbelix.redconnect.ui.components.timken.cashRedemption.RedeemFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valbelix.redconnect.R;
import com.valbelix.redconnect.ui.components.timken.cashRedemption.CashRedemptionActivity;
import com.valbelix.redconnect.ui.components.timken.dashboard.DashboardActivity;

import app.ui.UserStore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import testsupport.Await;

/** Bank validation for a member whose bank account is not yet valid. */
@RunWith(RobolectricTestRunner.class)
public class BankValidationTest {

    private BankValidationActivity fill(String ifsc) {
        BankValidationActivity bank = Robolectric.buildActivity(BankValidationActivity.class).setup().get();
        type(bank, R.id.etBankName, "HDFC Bank");
        type(bank, R.id.etAccountNo, "50100234567890");
        type(bank, R.id.etAccHolderName, "Sunil Sharma");
        type(bank, R.id.etIfsc, ifsc);
        type(bank, R.id.etBranchName, "Connaught Place");
        type(bank, R.id.etBranchCity, "New Delhi");
        return bank;
    }

    @Test
    public void aValidAccountMakesTheBankStatusValidAndOpensCashRedemption() {
        login("9876543211");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.llRedeemPoints).performClick();
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        // This member's stored bank status is not valid, so Redeem routes to bank validation
        // rather than to cash redemption.
        assertEquals(BankValidationActivity.class.getName(), intent.getComponent().getClassName());

        // The code is typed in lower case, and the server record checked below must hold it in
        // upper case.
        BankValidationActivity bank = fill("hdfc0001234");
        bank.findViewById(R.id.btnSubmit).performClick();
        // RedeemFixture.next only peeks, so it can be polled until submission succeeds and the
        // cash redemption screen starts.
        Await.until(() -> CashRedemptionActivity.class.getName().equals(next(bank)));
        assertTrue(bank.isFinishing());
        assertEquals("VALID", UserStore.getUser().getBankStatus());
        assertEquals("VALID", serverUser("9876543211").getBankStatus());
        assertEquals("HDFC0001234", serverUser("9876543211").getIfsc());
        assertEquals("50100234567890", serverUser("9876543211").getAccountNumber());
    }

    @Test
    public void anInvalidIfscIsRefused() {
        login("9876543213");
        BankValidationActivity bank = fill("HDFC12345");
        bank.findViewById(R.id.btnSubmit).performClick();
        // A nine-character code is refused with a toast that is already there right after the
        // click.
        assertEquals(bank.getString(R.string.enter_valid_ifsc), toast());

        // Well formed, but no bank has this code: the stand-in's validation says so.
        type(bank, R.id.etIfsc, "ABCD0123456");
        bank.findViewById(R.id.btnSubmit).performClick();
        Await.until(() -> "Invalid IFSC code".equals(toast()));
        assertNull(next(bank));
        // A rejected code starts no next screen and leaves the server's bank status at PENDING.
        assertEquals("PENDING", serverUser("9876543213").getBankStatus());
    }
}
