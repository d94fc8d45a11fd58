/*
 * Routes clicks on the redemption history screen to one of four handlers, chosen by the action
 * code given at construction. Codes 0 and 1 open a date picker for the from-date or to-date text
 * view. Code 2 reads those same two views, checks the dates and asks the activity's presenter to
 * fetch history for that range. Any other code acts as back. The fetch handler therefore relies on
 * the user having picked both dates through the first two handlers.
 */
package app.redemption;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.measurement.internal.r3_2;
import com.valbelix.redconnect.R;
import com.valbelix.redconnect.ui.components.timken.redemptionHistory.RedemptionHistoryActivity;
import com.valbelix.redconnect.ui.components.timken.redemptionHistory.RedemptionHistoryPresenter;

import app.platform.ToastUtils;
import app.ui.DateUtils;
import app.util.AppHelper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Handles clicks on the redemption history screen; {@code action} selects the handler.
 */
public final class HistoryClickListener implements View.OnClickListener {

    /**
     * Fixed for the life of the listener; each view on the screen gets its own instance with the
     * code for its handler.
     */
    public final int action;
    public final RedemptionHistoryActivity activity;

    public HistoryClickListener(RedemptionHistoryActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

  @Override public void onClick(View v) {
    RedemptionHistoryActivity historyActivity = this.activity;
    switch (action) {
      case 0: {
        int defaultCode = RedemptionHistoryActivity.DEFAULT_CODE;
        r3_2.j(historyActivity, "this$0");
        TextView fromDateView = (TextView)historyActivity.getCachedView(R.id.tvFromDate);
        r3_2.i(fromDateView, "tvFromDate");
        AppHelper.showDatePicker(historyActivity, fromDateView);
        break;
      }
      case 1: {
        int defaultCode = RedemptionHistoryActivity.DEFAULT_CODE;
        r3_2.j(historyActivity, "this$0");
        TextView toDateView = (TextView)historyActivity.getCachedView(R.id.tvToDate);
        r3_2.i(toDateView, "tvToDate");
        AppHelper.showDatePicker(historyActivity, toDateView);
        break;
      }
      case 2: {
        int defaultCode = RedemptionHistoryActivity.DEFAULT_CODE;
        r3_2.j(historyActivity, "this$0");
        String fromText = ((TextView)historyActivity.getCachedView(R.id.tvFromDate)).getText().toString();
        String toText = ((TextView)historyActivity.getCachedView(R.id.tvToDate)).getText().toString();
        String expression;
        String message;
        // If either date view has no text yet, a toast asks the user to select dates and no
        // parsing or fetch happens.
        if ((((TextView)historyActivity.getCachedView(R.id.tvFromDate)).getText().toString()).length() == 0 || (((TextView)historyActivity.getCachedView(R.id.tvToDate)).getText().toString()).length() == 0) {
          expression = "getString(R.string.please_select_dates)";
          message = historyActivity.getString(R.string.please_select_dates);
          r3_2.i(message, expression);
          ToastUtils.showMessage(historyActivity, message);
        } else {
          // Both texts must be in day-month-four-digit-year form with dashes; text that fails to
          // parse leaves onClick as the original ParseException, rethrown through throwUnchecked.
          DateFormat format = new SimpleDateFormat("dd-MM-yyyy");
          Date fromDate;
          Date toDate;
          try {
            fromDate = format.parse(fromText);
            toDate = format.parse(toText);
          } catch (ParseException e) {
            throw HistoryClickListener.<RuntimeException>throwUnchecked(e);
          }
          // Compares epoch milliseconds, so only a from date strictly later than the to date is
          // rejected; equal dates pass, which allows a single-day range.
          if (fromDate.getTime() > toDate.getTime()) {
            expression = "getString(R.string.from_date_error)";
            message = historyActivity.getString(R.string.from_date_error);
            r3_2.i(message, expression);
            ToastUtils.showMessage(historyActivity, message);
          } else {
            // The presenter receives the reformatted strings, not the parsed Date objects, so the
            // request format is whatever DateUtils.reformatDate produces.
            String fromFormatted = reformat(fromText);
            String toFormatted = reformat(toText);
            RedemptionHistoryPresenter presenter = historyActivity.redemptionHistoryPresenter;
            // If the activity has no presenter assigned yet, this branch throws instead of
            // fetching.
            if (presenter == null) {
              r3_2.I("redemptionHistoryPresenter");
              throw null;
            }

            presenter.fetchHistory(fromFormatted, toFormatted);
          }
        }
        break;
      }
      // Any action other than 0, 1 or 2 behaves like the system back button.
      default: {
        int defaultCode = RedemptionHistoryActivity.DEFAULT_CODE;
        r3_2.j(historyActivity, "this$0");
        historyActivity.onBackPressed();
        break;
      }
    }
  }

  /** DateUtils.reformatDate, its ParseException rethrown like the parse above. */
  private static String reformat(String date) {
    try {
      return DateUtils.reformatDate(date);
    } catch (ParseException e) {
      throw HistoryClickListener.<RuntimeException>throwUnchecked(e);
    }
  }

  /** Rethrows a checked exception without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException throwUnchecked(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so the checked exception is thrown unchanged; the
    // RuntimeException return type only lets callers write throw throwUnchecked(e), so the
    // compiler treats the branch as ending there.
    throw (T) thrown;
  }
}
