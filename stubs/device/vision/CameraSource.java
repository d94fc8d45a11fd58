/*
 * Stand-in for a device: the phone's camera together with its barcode detector (the part that, on a
 * phone, opens the camera, streams preview frames and finds barcodes in them). There is no camera
 * here, so this one "sees" whatever code was placed before it with placeBeforeCamera(code) and
 * hands it, as a detected barcode (vision.Barcode), to the listener the app's scanner gave it, frame
 * after frame while it runs. Everything after that (BarcodeScannerFragment, ScannerCallback, the reader's
 * result, the scan screen's submission) is the app's own code.
 */
package vision;

import android.content.Context;
import android.view.SurfaceHolder;

import common.PreviewSize;

public class CameraSource {

    /** What the detector hands on for each barcode it finds in a frame. */
    public interface BarcodeListener {
        /** Called on the frame-processing thread. */
        void onDetected(Barcode barcode);
    }

    /** The camera device as CameraSourcePreview drives it. */
    public static final class Camera {
        public SurfaceHolder display;
        public boolean previewing;

        public void setPreviewDisplay(SurfaceHolder holder) {
            this.display = holder;
        }

        /**
         * Only sets a flag; android.hardware.Camera's startPreview starts capturing frames and
         * drawing them on the surface given to setPreviewDisplay.
         */
        public void startPreview() {
            this.previewing = true;
        }
    }

    /** Reads frames while active and runs the detector on each (here: looks at the placed code). */
    public final class FrameProcessor implements Runnable {
        private volatile boolean active;

        public void setActive(boolean active) {
            this.active = active;
        }

        @Override
        public void run() {
            while (active) {
                String seen = placedCode;
                if (seen != null && listener != null) {
                    listener.onDetected(new Barcode(seen));
                }
                try {
                    Thread.sleep(FRAME_MILLIS);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    public static final int CAMERA_FACING_BACK = 0;
    private static final long FRAME_MILLIS = 50;
    private static volatile String placedCode;

    public final Object cameraLock = new Object();
    public Camera camera;
    public Thread processingThread;
    public final FrameProcessor frameProcessor = new FrameProcessor();
    public final PreviewSize previewSize = new PreviewSize(1280, 720);
    public final int facing = CAMERA_FACING_BACK;
    public final Context context;
    public final boolean autoFocus;
    private final BarcodeListener listener;

    public CameraSource(Context context, boolean autoFocus, BarcodeListener listener) {
        this.context = context;
        this.autoFocus = autoFocus;
        this.listener = listener;
    }

    /** Puts a printed code before the camera (null takes it away); for tests and the start. */
    public static void placeBeforeCamera(String code) {
        placedCode = code;
    }

    /** Opens the camera. */
    public Camera createCamera() {
        return new Camera();
    }

    /** Stops frame processing and closes the camera. */
    public void release() {
        synchronized (cameraLock) {
            frameProcessor.setActive(false);
            if (processingThread != null) {
                processingThread.interrupt();
                processingThread = null;
            }
            camera = null;
        }
    }
}
