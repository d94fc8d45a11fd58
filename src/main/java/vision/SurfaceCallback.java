/*
 * Links the lifecycle of the surface holder to the preview's surfaceReady flag and to its attempt
 * to start the camera.
 */
package vision;

import android.util.Log;
import android.view.SurfaceHolder;

import com.valbelix.barcode_reader.camera.CameraSourcePreview;

import java.io.IOException;

/**
 * Tells the preview when its drawing surface exists, so that the camera starts only once it has a
 * surface to show its picture on.
 */
public final class SurfaceCallback implements SurfaceHolder.Callback {
    public final CameraSourcePreview preview;

    public SurfaceCallback(CameraSourcePreview preview) {
        this.preview = preview;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Set before startIfReady so that the start attempt sees the surface as ready.
        preview.surfaceReady = true;
        try {
            preview.startIfReady();
        } catch (IOException e) {
            // A failure to start is only logged, so the callback returns normally and the camera
            // stays unstarted until startIfReady runs again.
            Log.e("CameraSourcePreview", "Could not start camera source.", e);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        preview.surfaceReady = false;
    }
}
