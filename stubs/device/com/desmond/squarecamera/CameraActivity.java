/*
 * Stand-in for the camera, a device that cannot be had here: it takes the place of the square-camera
 * library's CameraActivity (com.desmond.squarecamera) and of the system camera app (the
 * "android.media.action.IMAGE_CAPTURE" intent). It "takes" the picture placed before it: an image
 * Uri (content: or file:) set in CameraActivity.picture, or passed as the EXTRA_PICTURE extra, by a
 * test or the start. It answers RESULT_OK with that Uri as the result's data, as a camera app does,
 * so the app's own onActivityResult, path lookup and upload code run; with nothing placed before it,
 * it answers RESULT_CANCELED, as when the user backs out of the camera.
 */
package com.desmond.squarecamera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class CameraActivity extends Activity {
    /** The extra that can carry the picture's Uri (as a string) instead of {@link #picture}. */
    public static final String EXTRA_PICTURE = "stand_in_picture";

    /** The picture in front of the camera; it stays there for later shots until changed. */
    public static volatile Uri picture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String extra = getIntent().getStringExtra(EXTRA_PICTURE);
        Uri shot = extra != null ? Uri.parse(extra) : picture;
        if (shot == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().setData(shot));
        }
        // Finishes at once with the result; the square-camera library's CameraActivity instead
        // shows a camera preview and waits for the user to take the picture.
        finish();
    }
}
