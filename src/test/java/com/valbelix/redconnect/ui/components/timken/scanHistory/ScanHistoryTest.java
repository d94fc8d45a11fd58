/*
 * Logs in the member whose scans are seeded, opens ScanCodeActivity with that member's usertype
 * extra, taps its scan-history link and builds ScanHistoryActivity from the intent it started.
 * Tests count rows through the RecyclerView's adapter, lay the list out to read a row's text, and
 * pick dates relative to today through the real DatePickerDialog. The default list, two searched
 * ranges and the date checks are covered.
 */
package com.valbelix.redconnect.ui.components.timken.scanHistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.valbelix.redconnect.R;
import com.valbelix.redconnect.models.User;
import com.valbelix.redconnect.ui.components.timken.scancode.ScanCodeActivity;

import java.util.Calendar;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import testsupport.Await;

/** Scan history, opened from the scan screen, by default the last three months, then between picked dates. */
@RunWith(RobolectricTestRunner.class)
public class ScanHistoryTest {
    /** Seeded scans of this member: 5, 20 and 120 days ago. */
    static final String MOBILE = "9876543211";
    ScanHistoryActivity history;

    @Before
    public void openFromTheScanScreen() {
        User user = testsupport.Member.login(MOBILE);
        // The scan screen is given the usertype extra, taken here from the member who logged in.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ScanCodeActivity.class).putExtra("usertype", user.getUsertype());
        ScanCodeActivity scan = Robolectric.buildActivity(ScanCodeActivity.class, open).setup().get();
        scan.findViewById(R.id.tvScanHistory).performClick();
        Intent next = shadowOf(scan).getNextStartedActivity();
        // The class is checked first, so a wrong target fails here rather than inside
        // buildActivity.
        assertEquals(ScanHistoryActivity.class.getName(), next.getComponent().getClassName());
        history = Robolectric.buildActivity(ScanHistoryActivity.class, next).setup().get();
    }

    @Test
    public void listsTheLastThreeMonthsThenThePickedRange() {
        // The default three months take in the scans 5 and 20 days old and leave out the one 120
        // days old, giving 2 rows.
        Await.until(() -> rows() == 2);
        assertEquals("Scan History", text(R.id.toolbar_title));
        assertEquals("TMK09004", rowText(0, R.id.tvCouponCode));
        assertEquals("TMK09005", rowText(1, R.id.tvCouponCode));

        pickDate(R.id.llFromDate, -10);
        pickDate(R.id.llToDate, 0);
        history.findViewById(R.id.btnSearch).performClick();
        // From 10 days ago to today, only the 5-day-old scan is left.
        Await.until(() -> rows() == 1);
        assertEquals("45 pts", rowText(0, R.id.tvPoints));

        // The to date stays at today; starting 3 days ago excludes the 5-day-old scan, so no rows
        // remain.
        pickDate(R.id.llFromDate, -3);
        history.findViewById(R.id.btnSearch).performClick();
        Await.until(() -> rows() == 0);
        assertEquals(View.VISIBLE, history.findViewById(R.id.tvNoData).getVisibility());
    }

    @Test
    public void searchChecksTheDates() {
        history.findViewById(R.id.btnSearch).performClick();
        assertEquals(history.getString(R.string.please_select_dates), ShadowToast.getTextOfLatestToast());

        pickDate(R.id.llFromDate, 0);
        // A to date 10 days before a from date of today must be refused.
        pickDate(R.id.llToDate, -10);
        history.findViewById(R.id.btnSearch).performClick();
        assertEquals(history.getString(R.string.from_date_error), ShadowToast.getTextOfLatestToast());

        history.findViewById(R.id.ivBack).performClick();
        assertTrue(history.isFinishing());
    }

    /** Opens the date picker behind the given field and sets a day relative to today. */
    void pickDate(int field, int days) {
        history.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // Calendar.MONTH is zero-based like DatePicker's month, so unlike LocalDate it needs no
        // conversion.
        day.add(Calendar.DAY_OF_MONTH, days);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the OK listener's work before the next step.
        ShadowLooper.idleMainLooper();
    }

    int rows() {
        RecyclerView list = history.findViewById(R.id.rcvRedemptionHistory);
        // -1 while no adapter is set tells "not loaded yet" apart from an empty result, so waiting
        // for 0 really waits for the search to finish.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    String rowText(int row, int id) {
        RecyclerView list = history.findViewById(R.id.rcvRedemptionHistory);
        // findViewByPosition finds only rows that are laid out, so the row must fit within the
        // 480x800 area.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return ((TextView) list.getLayoutManager().findViewByPosition(row).findViewById(id)).getText().toString();
    }

    String text(int id) {
        return ((TextView) history.findViewById(id)).getText().toString();
    }
}
