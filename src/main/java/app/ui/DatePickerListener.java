/*
 * Date-set handler that writes the picked date into a TextView as a two-digit day, a two-digit
 * month and the year. Variant 0 joins them with hyphens; variant 1 and any other value join them
 * with slashes.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    /**
     * 0 selects hyphens, any other value slashes.
     */
    public final int variant;
    public final TextView textView;

    public DatePickerListener(TextView textView, int variant) {
        this.variant = variant;
        this.textView = textView;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        switch (variant) {
            case 0:
                {
                    // dd-MM-yyyy
                    int displayMonth = month + 1;
                    // The picker reports a zero-based month, hence the plus one; a one-character
                    // day or month gets a leading zero, so day 5 with month index 2 gives 05-03
                    // followed by the year, which is appended unpadded.
                    textView.setText((String.valueOf(dayOfMonth).length() == 1 ? "0" + dayOfMonth
                            : String.valueOf(dayOfMonth)) + "-" + (String.valueOf(displayMonth).length() == 1
                            ? "0" + displayMonth : String.valueOf(displayMonth)) + "-" + year);
                    return;
                }
            case 1:
                {
                    // dd/MM/yyyy
                    int displayMonth = month + 1;
                    // Same padding as variant 0; only the separator differs.
                    textView.setText((String.valueOf(dayOfMonth).length() == 1 ? "0" + dayOfMonth
                            : String.valueOf(dayOfMonth)) + "/" + (String.valueOf(displayMonth).length() == 1
                            ? "0" + displayMonth : String.valueOf(displayMonth)) + "/" + year);
                    return;
                }
            default:
                {
                    // dd/MM/yyyy
                    int displayMonth = month + 1;
                    textView.setText((String.valueOf(dayOfMonth).length() == 1 ? "0" + dayOfMonth
                            : String.valueOf(dayOfMonth)) + "/" + (String.valueOf(displayMonth).length() == 1
                            ? "0" + displayMonth : String.valueOf(displayMonth)) + "/" + year);
                    return;
                }
        }
    }
}
