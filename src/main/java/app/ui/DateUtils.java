/*
 * Date helpers built on SimpleDateFormat. A shared yyyy-MM-dd formatter serves formatYearMonthDay,
 * while reformatDate builds fresh formatters on each call to turn dd-MM-yyyy text into yyyy-MM-dd.
 */
package app.ui;

import com.google.android.gms.measurement.internal.r3_2;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class DateUtils {
    public static final SimpleDateFormat yearMonthDayFormat;

    static {
        new SimpleDateFormat("hh:mm a");
        new SimpleDateFormat("dd MMM yyyy");
        yearMonthDayFormat = new SimpleDateFormat("yyyy-MM-dd");
        new SimpleDateFormat("ddMMyyyy");
        new SimpleDateFormat("MMM dd yyyy HH:mm:ss.SSS zzz");
        new SimpleDateFormat("dd MMM hh:mm:ss a");
        new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        new SimpleDateFormat("dd-MM-yyyy hh:mm aa");
        new SimpleDateFormat("dd-MM-yyyy");
    }

    /**
     * Uses the default locale and time zone captured when the shared formatter was built.
     */
    public static final String formatYearMonthDay(Date date) {
        String format = yearMonthDayFormat.format(date);
        r3_2.i(format, "yearMonthDayFormat.format(date)");
        return format;
    }

    // Converts a dd-MM-yyyy date to yyyy-MM-dd; empty input gives an empty string
    public static final String reformatDate(String str) throws ParseException {
        if (str == null || str.length() == 0) {
            return "";
        }
        DateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
        DateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
        // parse reads from the start of the string and throws ParseException if no dd-MM-yyyy date
        // is found there; in the default lenient mode out-of-range fields roll over, so day 32
        // moves into the next month.
        Date date = simpleDateFormat.parse(str);
        r3_2.i(date, "inputFormat.parse(strDate)");
        String format = simpleDateFormat2.format(date);
        r3_2.i(format, "outputFormat.format(date)");
        return format;
    }
}
