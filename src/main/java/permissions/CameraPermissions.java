/*
 * Returns true only when the CAMERA permission is currently granted; it never asks for it, so
 * callers must request it themselves when this returns false.
 */
package permissions;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/** Whether the app may use the camera. */
public final class CameraPermissions {
    private CameraPermissions() {
    }

    public static boolean hasCameraPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }
}
