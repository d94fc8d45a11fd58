/*
 * Lays out a SurfaceView to fill this view at the camera preview's aspect ratio, and starts the
 * camera once a start is pending and the surface is ready. onLayout sizes and centers the surface,
 * then calls startIfReady. startIfReady opens the camera under the source's lock, starts the
 * frame-processing thread and gives the optional GraphicOverlay the preview size turned to the
 * screen orientation.
 */
package com.valbelix.barcode_reader.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;

import common.PreviewSize;

import vision.CameraSource;
import vision.SurfaceCallback;

public class CameraSourcePreview extends ViewGroup {
    public final Context context;
    public final SurfaceView surfaceView;
    public boolean startPending;
    public boolean surfaceReady;
    public CameraSource cameraSource;
    public GraphicOverlay graphicOverlay;

    /**
     * Uses the configuration constants: 1 is portrait and 2 is landscape; any other value is
     * logged and treated as landscape.
     */
    public final boolean isPortraitMode() {
        int i = this.context.getResources().getConfiguration().orientation;
        if (i == 2) {
            return false;
        } else if (i == 1) {
            return true;
        } else {
            Log.d("CameraSourcePreview", "isPortraitMode returning false by default");
            return false;
        }
    }

    public final void startIfReady() throws IOException {
        // Does nothing until both flags are true. After a start it clears startPending, so later
        // layouts do not repeat the overlay setup.
        if ((this.startPending) && (this.surfaceReady)) {
            CameraSource source = this.cameraSource;
            SurfaceHolder holder = this.surfaceView.getHolder();
            // Opens the camera and starts frame processing unless it is already running
            synchronized (source.cameraLock) {
                // Creating the camera only when none exists keeps a second call from opening it
                // again.
                if (source.camera == null) {
                    source.camera = source.createCamera();
                    source.camera.setPreviewDisplay(holder);
                    source.camera.startPreview();
                    source.processingThread = new Thread(source.frameProcessor);
                    source.frameProcessor.setActive(true);
                    source.processingThread.start();
                }
            }
            if (this.graphicOverlay != null) {
                PreviewSize size = this.cameraSource.previewSize;
                // Portrait passes the shorter side as width: a 1280 × 720 preview gives
                // setCameraInfo(720, 1280, …) in portrait and (1280, 720, …) in landscape.
                int i = Math.min(size.width, size.height);
                int j = Math.max(size.width, size.height);
                if (isPortraitMode()) {
                    this.graphicOverlay.setCameraInfo(i, j, this.cameraSource.facing);
                } else {
                    this.graphicOverlay.setCameraInfo(j, i, this.cameraSource.facing);
                }
                this.graphicOverlay.clear();
            }
            this.startPending = false;
        }
    }

    public void setFlash(boolean flash) {
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Without a source or a preview size, a 320 × 240 preview is assumed.
        int previewWidth = 320;
        int previewHeight = 240;
        if (this.cameraSource != null) {
            PreviewSize size = this.cameraSource.previewSize;
            if (size != null) {
                previewWidth = size.width;
                previewHeight = size.height;
            }
        }
        // After this step previewHeight is always the side matched against the view width, and
        // previewWidth the side matched against the view height.
        if (!isPortraitMode()) {
            int tmp = previewWidth;
            previewWidth = previewHeight;
            previewHeight = tmp;
        }

        int viewHeight = bottom - top;
        int viewWidth = right - left;
        float scaleWidth = (float)viewWidth / (float)previewHeight;
        float scaleHeight = (float)viewHeight / (float)previewWidth;
        int childWidth = viewWidth;
        int childHeight = viewHeight;
        int offsetWidth = 0;
        int offsetHeight = 0;
        // Scale the child to fill the view, centering the overflow
        if (scaleWidth > scaleHeight) {
            childHeight = (int)((float)previewWidth * scaleWidth);
            offsetHeight = (childHeight - viewHeight) / 2;
        } else {
            childWidth = (int)((float)previewHeight * scaleHeight);
            offsetWidth = (childWidth - viewWidth) / 2;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(offsetWidth * -1, offsetHeight * -1, childWidth - offsetWidth, childHeight - offsetHeight);
        }

        try {
            // Placing this at the end of layout means the camera starts only after a layout pass.
            // An IOException is logged, not rethrown.
            startIfReady();
        } catch (IOException e) {
            Log.e("CameraSourcePreview", "Could not start camera source.", e);
        }
    }



    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Both flags begin false, so startIfReady does nothing until they are set.
        this.startPending = false;
        this.surfaceReady = false;
        this.surfaceView = new SurfaceView(context);
        // The SurfaceView is the only child added here, so it is the view that onLayout positions.
        SurfaceCallback callback = new SurfaceCallback(this);
        this.surfaceView.getHolder().addCallback(callback);
        addView(this.surfaceView);
    }
}
