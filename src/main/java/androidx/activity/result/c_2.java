package androidx.activity.result;

import android.widget.TextView;

/** Kotlin string helpers under their optimised name. */
public final class c_2 {
    private c_2() {
    }

    /** prefix + number, e.g. h("0", 7) is "07". */
    public static String h(String prefix, int number) {
        return prefix + number;
    }

    /** The text of a field, or null when there is no field. */
    public static String e(TextView view) {
        return view == null ? null : view.getText().toString();
    }
}
