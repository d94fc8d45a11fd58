/*
 * Logs a member in through RedeemFixture, opens cash redemption, taps its history link and builds
 * RedemptionHistoryActivity from the intent the cash screen started, so the history gets exactly
 * the extras the app passes. The tests read the adapter's redemptions list directly and pick dates
 * through the real DatePickerDialog, covering the default list, searches over a range, date
 * checks, the adapter's text filter and the error path of RedemptionHistoryConsumer. login, text
 * and toast come from the static import of RedeemFixture.
 */
package com.valbelix.redconnect.ui.components.timken.redemptionHistory;

import static com.valbelix.redconnect.ui.components.timken.cashRedemption.RedeemFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;

import com.valbelix.redconnect.R;
import com.valbelix.redconnect.models.Redemption;
import com.valbelix.redconnect.ui.components.timken.cashRedemption.CashRedemptionActivity;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import testsupport.Await;

/** The redemption history, opened from cash redemption. */
@RunWith(RobolectricTestRunner.class)
public class RedemptionHistoryTest {
    RedemptionHistoryActivity history;

    @Before
    public void openFromCashRedemption() {
        login("9876543210");
        CashRedemptionActivity cash = Robolectric.buildActivity(CashRedemptionActivity.class).setup().get();
        cash.findViewById(R.id.checkRedHistory1).performClick();
        // The cash screen finishes itself when it opens the history.
        assertTrue(cash.isFinishing());
        history = Robolectric.buildActivity(RedemptionHistoryActivity.class,
                shadowOf(cash).getNextStartedActivity()).setup().get();
    }

    private List<String> ids() {
        List<String> ids = new ArrayList<>();
        // Ids in the adapter's current order, after any filter has been applied.
        for (Redemption redemption : history.redemptionHistoryAdapter.redemptions) ids.add(redemption.getRedemptionId());
        return ids;
    }

    /** Picks a date in the field's date picker, as the user does. */
    private void pick(int field, LocalDate date) {
        history.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based while LocalDate's are one-based: March is 3 in
        // LocalDate and 2 here.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the OK listener's work, including updating the date text, before the caller goes
        // on.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void showsTheLastThreeMonthsThenSearchesAPickedRange() {
        assertEquals("Redemption History", text(history, R.id.toolbar_title));
        // The first load is asynchronous, so the test waits for both recent redemptions.
        Await.until(() -> history.redemptionHistoryAdapter.redemptions.size() >= 2);
        assertTrue(ids().contains("RD4001") && ids().contains("RD4002"));
        assertFalse(ids().contains("RD3001")); // 200 days ago
        assertEquals(View.GONE, history.findViewById(R.id.tvNoData).getVisibility());

        LocalDate today = LocalDate.now();
        pick(R.id.llFromDate, today.minusDays(30));
        pick(R.id.llToDate, today.minusDays(25));
        // The field shows day and month with two digits and the year unpadded, day first.
        assertEquals(String.format("%02d-%02d-%d", today.minusDays(25).getDayOfMonth(),
                today.minusDays(25).getMonthValue(), today.minusDays(25).getYear()), text(history, R.id.tvToDate));
        history.findViewById(R.id.btnSearch).performClick();
        // No seeded redemption falls between 30 and 25 days ago, so the list empties and the
        // no-data view shows.
        Await.until(() -> history.redemptionHistoryAdapter.redemptions.isEmpty());
        assertEquals(View.VISIBLE, history.findViewById(R.id.tvNoData).getVisibility());

        pick(R.id.llToDate, today.minusDays(15));
        history.findViewById(R.id.btnSearch).performClick();
        // Widening the end to 15 days ago brings in RD4001 alone.
        Await.until(() -> ids().equals(List.of("RD4001")));
        assertEquals(View.GONE, history.findViewById(R.id.tvNoData).getVisibility());

        history.findViewById(R.id.ivBack).performClick();
        assertTrue(history.isFinishing());
    }

    @Test
    public void searchNeedsBothDatesInOrderAndTheListFilters() {
        Await.until(() -> history.redemptionHistoryAdapter.redemptions.size() >= 2);
        // With no dates picked, the toast is shown synchronously and no request is made.
        history.findViewById(R.id.btnSearch).performClick();
        assertEquals(history.getString(R.string.please_select_dates), toast());

        pick(R.id.llFromDate, LocalDate.now());
        pick(R.id.llToDate, LocalDate.now().minusDays(1));
        history.findViewById(R.id.btnSearch).performClick();
        // A from date later than the to date is refused the same way.
        assertEquals(history.getString(R.string.from_date_error), toast());

        // Lower-case "rd4002" matching "RD4002" shows that the filter ignores case; Filter
        // publishes its results asynchronously, hence the wait.
        history.redemptionHistoryAdapter.getFilter().filter("rd4002");
        Await.until(() -> ids().equals(List.of("RD4002")));

        // a failed request whose error carries no message gets the generic toast
        new app.redemption.RedemptionHistoryConsumer(history.redemptionHistoryPresenter, 2).accept(new java.io.IOException());
        // The consumer shows the toast on the calling thread, so it can be checked straight away.
        assertEquals(history.getString(R.string.something_wrong), toast());
    }
}
