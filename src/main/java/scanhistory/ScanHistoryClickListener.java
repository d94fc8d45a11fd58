/*
 * Handles the scan-history screen's buttons by the action fixed at construction. The two date
 * buttons open a picker for the from or the to TextView. The search button reads both texts and
 * parses them as dd-MM-yyyy; only when both are present and in order does it store the reformatted
 * dates on the activity and ask its presenter for the history. Each failure shows a toast and
 * leaves the stored dates unchanged.
 */
package scanhistory;

import android.view.View;
import android.widget.TextView;

import com.valbelix.redconnect.R;
import com.valbelix.redconnect.ui.components.timken.scanHistory.ScanHistoryActivity;
import com.valbelix.redconnect.ui.components.timken.scanHistory.ScanHistoryPresenter;

import app.platform.ToastUtils;
import app.ui.DateUtils;
import app.util.AppHelper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Clicks on the scan-history screen: 0 picks the from date, 1 the to date, 2 checks the range and
 * searches, any other value goes back.
 */
public final class ScanHistoryClickListener implements View.OnClickListener {

    public final int action;
    public final ScanHistoryActivity activity;

    public ScanHistoryClickListener(ScanHistoryActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                AppHelper.showDatePicker(activity, (TextView) activity.getCachedView(R.id.tvFromDate));
                break;
            case 1:
                AppHelper.showDatePicker(activity, (TextView) activity.getCachedView(R.id.tvToDate));
                break;
            case 2:
                search();
                break;
            default:
                activity.onBackPressed();
                break;
        }
    }

    /** The same checks as the redemption history's: both dates picked, from not after to. */
    private void search() {
        String fromText = ((TextView) activity.getCachedView(R.id.tvFromDate)).getText().toString();
        String toText = ((TextView) activity.getCachedView(R.id.tvToDate)).getText().toString();
        // If either field is empty, the search stops here with a toast before any parsing.
        if (fromText.length() == 0 || toText.length() == 0) {
            ToastUtils.showMessage(activity, activity.getString(R.string.please_select_dates));
            return;
        }
        // A new formatter is made per search; text that does not fit this pattern throws
        // ParseException and gets the same toast as an empty field.
        DateFormat format = new SimpleDateFormat("dd-MM-yyyy");
        try {
            Date fromDate = format.parse(fromText);
            Date toDate = format.parse(toText);
            // Only a from date strictly after the to date is refused, so a range that starts and
            // ends on the same day is accepted.
            if (fromDate.getTime() > toDate.getTime()) {
                ToastUtils.showMessage(activity, activity.getString(R.string.from_date_error));
                return;
            }
            activity.fromDate = DateUtils.reformatDate(fromText);
            activity.toDate = DateUtils.reformatDate(toText);
        } catch (ParseException e) {
            ToastUtils.showMessage(activity, activity.getString(R.string.please_select_dates));
            return;
        }
        // The presenter gets the reformatted values just stored, not the texts on screen.
        ScanHistoryPresenter presenter = activity.scanHistoryPresenter;
        presenter.fetchHistory(activity.fromDate, activity.toDate);
    }
}
