package v;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/** ActivityCompat under its optimised name: c = shouldShowRequestPermissionRationale. */
public final class b_2 {
    private b_2() {
    }

    public static boolean c(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
