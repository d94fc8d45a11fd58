/*
 * Handles a choice in a two-item gallery-or-camera dialog and launches the matching picker for a
 * result. Item 0 starts a system pick of an external image, and item 1 starts a camera screen if
 * the app holds camera permission. If it does not, item 1 asks for the permission instead. Any
 * other item index does nothing. mode only changes the class the host is cast to; the three
 * branches are otherwise the same. Results return to that host with requestCode.
 */
package com.valbelix.redconnect.ui.components.timken.dashboard;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.activity.ComponentActivity;

import app.ui.base.BaseActivity;
import com.desmond.squarecamera.CameraActivity;
import com.valbelix.redconnect.App;
import com.valbelix.redconnect.ui.components.timken.userProfileUpdation.ProfileUpdationActivity;
import com.valbelix.redconnect.ui.components.timken.user_registration.NewUserRegistrationActivity;
import androidx.core.app.ActivityCompat;
import permissions.CameraPermissions;

/**
 * Handles the gallery/camera choice; mode selects which activity hosts the dialog.
 */
public final class ImageSourceListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final BaseActivity host;
    /**
     * Used for both the gallery and the camera launch, so the code alone does not tell the host
     * which source produced a result.
     */
    public final int requestCode;

    public ImageSourceListener(BaseActivity host, int requestCode, int mode) {
        this.mode = mode;
        this.host = host;
        this.requestCode = requestCode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int mode = this.mode;
        int requestCode = this.requestCode;
        BaseActivity host = this.host;
        switch (mode) {
            case 0:
                {
                    // Throws ClassCastException if the host is not a DashboardActivity.
                    ComponentActivity activity = (DashboardActivity) host;
                    // which is the tapped item's index: 0 takes the gallery path in the else
                    // branch, 1 takes the camera path, and anything else falls through to return.
                    if (which != 0) {
                        if (which == 1) {
                            int sdk = Build.VERSION.SDK_INT;
                            App app = App.instance;
                            // Permission is checked against the application instance rather than
                            // the host activity.
                            if (CameraPermissions.hasCameraPermission(app)) {
                                Intent intent;
                                // On API 29 and above, the system image-capture intent is used. If
                                // no installed app resolves it, the method returns without
                                // launching anything or telling the user.
                                if (sdk >= 29) {
                                    intent = new Intent("android.media.action.IMAGE_CAPTURE");
                                    Context context = App.instance;
                                    if (intent.resolveActivity(context.getPackageManager()) == null) {
                                        return;
                                    }
                                } else {
                                    // Below API 29, the square-camera library's CameraActivity is
                                    // started directly, so no resolve check is needed.
                                    App cameraContext = App.instance;
                                    intent = new Intent(cameraContext, CameraActivity.class);
                                }
                                activity.startActivityForResult(intent, requestCode);
                            } else {
                                // The permission request uses the fixed code 1, not requestCode,
                                // so the host must tell its permission callback apart by that
                                // value.
                                ActivityCompat.requestPermissions(activity,
                                        new String[]{"android.permission.CAMERA"}, 1);
                            }
                        }
                    } else {
                        // ACTION_PICK over the external images collection; the picked item's URI
                        // comes back in the result intent.
                        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        activity.startActivityForResult(new Intent("android.intent.action.PICK", uri), requestCode);
                    }
                    return;
                }
            case 1:
                {
                    // Same flow as mode 0 with ProfileUpdationActivity as host; a host of another
                    // class throws ClassCastException.
                    ComponentActivity activity = (ProfileUpdationActivity) host;
                    if (which != 0) {
                        if (which == 1) {
                            int sdk = Build.VERSION.SDK_INT;
                            App app = App.instance;
                            if (CameraPermissions.hasCameraPermission(app)) {
                                Intent intent;
                                // Same API 29 split as mode 0: the system capture intent if it
                                // resolves, otherwise an early return.
                                if (sdk >= 29) {
                                    intent = new Intent("android.media.action.IMAGE_CAPTURE");
                                    Context context = App.instance;
                                    if (intent.resolveActivity(context.getPackageManager()) == null) {
                                        return;
                                    }
                                } else {
                                    App cameraContext = App.instance;
                                    intent = new Intent(cameraContext, CameraActivity.class);
                                }
                                activity.startActivityForResult(intent, requestCode);
                            } else {
                                ActivityCompat.requestPermissions(activity,
                                        new String[]{"android.permission.CAMERA"}, 1);
                            }
                        }
                    } else {
                        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        activity.startActivityForResult(new Intent("android.intent.action.PICK", uri), requestCode);
                    }
                    return;
                }
            default:
                {
                    // Any mode other than 0 or 1 lands here and requires a
                    // NewUserRegistrationActivity host.
                    ComponentActivity activity = (NewUserRegistrationActivity) host;
                    if (which != 0) {
                        if (which == 1) {
                            int sdk = Build.VERSION.SDK_INT;
                            App app = App.instance;
                            if (CameraPermissions.hasCameraPermission(app)) {
                                Intent intent;
                                if (sdk >= 29) {
                                    intent = new Intent("android.media.action.IMAGE_CAPTURE");
                                    Context context = App.instance;
                                    // As in the other modes, an unresolvable capture intent on API
                                    // 29 and above ends the click silently.
                                    if (intent.resolveActivity(context.getPackageManager()) == null) {
                                        return;
                                    }
                                } else {
                                    App cameraContext = App.instance;
                                    intent = new Intent(cameraContext, CameraActivity.class);
                                }
                                activity.startActivityForResult(intent, requestCode);
                            } else {
                                ActivityCompat.requestPermissions(activity,
                                        new String[]{"android.permission.CAMERA"}, 1);
                            }
                        }
                    } else {
                        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        activity.startActivityForResult(new Intent("android.intent.action.PICK", uri), requestCode);
                    }
                    return;
                }
        }
    }
}
