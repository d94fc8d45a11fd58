/*
 * Checks that the schemes and offers screen, opened from its dashboard tile by a logged-in member,
 * fills both lists from the API stub and finishes on back.
 */
package com.valbelix.redconnect.ui.components.timken.schemesAndOffers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valbelix.redconnect.R;
import com.valbelix.redconnect.ui.components.timken.support.SupportFixture;

import apistub.ApiStub;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.Await;

/** The schemes and the offers, each listed; back. */
@RunWith(RobolectricTestRunner.class)
public class SchemesAndOffersTest {
    @BeforeClass
    public static void startStub() {
        // The stub is started once for the class; the test logs in through SupportFixture.
        ApiStub.start();
    }

    static String subject(ViewGroup list, int row) {
        // Rows are read by index in the order they were added to the container.
        return ((TextView) list.getChildAt(row).findViewById(R.id.tvSubject)).getText().toString();
    }

    @Test
    public void schemesAndOffersListedThenBack() {
        SupportFixture.login("9876543210");
        SchemesAndOffersActivity screen = SupportFixture.openFromDashboard(R.id.llSchemeOffers, SchemesAndOffersActivity.class);
        ViewGroup schemes = screen.findViewById(R.id.llSchemes);
        ViewGroup offers = screen.findViewById(R.id.llOffers);
        // Both lists load asynchronously, so the test waits for the stub's exact counts, two
        // schemes and one offer, before reading any row.
        Await.until(() -> schemes.getChildCount() == 2 && offers.getChildCount() == 1);
        assertEquals("Winter Bonanza", subject(schemes, 0));
        assertEquals("Loyalty Star", subject(schemes, 1));
        assertEquals("Cash back", subject(offers, 0));
        // With schemes present, the no-schemes notice must be GONE.
        assertEquals(View.GONE, screen.findViewById(R.id.tvNoSchemes).getVisibility());

        screen.findViewById(R.id.ivBack).performClick();
        assertTrue(screen.isFinishing());
    }
}
