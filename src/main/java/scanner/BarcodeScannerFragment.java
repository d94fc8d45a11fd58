/*
 * Runs a camera preview that delivers at most one barcode per fragment instance. onCreateView
 * reads the focus and flash arguments and builds the CameraSource with this fragment as its
 * listener. Each onResume hands the source and overlay to the preview and asks it to start, while
 * onPause and onDestroyView release the camera. A detection on the frame thread is accepted once
 * and posted to the main thread, where the camera is released and the code goes to the callback
 * field or, failing that, the host activity.
 */
package scanner;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.valbelix.barcode_reader.camera.CameraSourcePreview;
import com.valbelix.barcode_reader.camera.GraphicOverlay;
import com.valbelix.redconnect.R;

import java.io.IOException;

import vision.Barcode;
import vision.CameraSource;

/**
 * Shows the camera preview under the scan window and hands the first barcode the camera reads to
 * {@link #callback}. Arguments: "key_auto_focus" and "key_use_flash" (both default false).
 */
public class BarcodeScannerFragment extends Fragment implements CameraSource.BarcodeListener {

    public ScannerCallback callback;
    public CameraSource cameraSource;
    public CameraSourcePreview preview;
    public GraphicOverlay graphicOverlay;
    /** One code per scan: later frames that show the same or another code are ignored. */
    private volatile boolean scanned;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_barcode_scanner, container, false);
        preview = view.findViewById(R.id.preview);
        graphicOverlay = view.findViewById(R.id.graphicOverlay);
        Bundle arguments = getArguments();
        // Missing arguments and missing keys both mean false.
        boolean autoFocus = arguments != null && arguments.getBoolean("key_auto_focus", false);
        boolean useFlash = arguments != null && arguments.getBoolean("key_use_flash", false);
        cameraSource = new CameraSource(requireContext(), autoFocus, this);
        preview.setFlash(useFlash);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The preview opens the camera as soon as its surface exists (SurfaceCallback).
        preview.cameraSource = cameraSource;
        preview.graphicOverlay = graphicOverlay;
        // Done again on every resume, because onPause released the camera.
        preview.startPending = true;
        try {
            preview.startIfReady();
        } catch (IOException e) {
            // A start failure is only logged; no error reaches the user or the callback.
            Log.e("BarcodeScannerFragment", "Could not start camera source.", e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        cameraSource.release();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cameraSource.release();
    }

    /** Runs on the camera's frame thread; the code goes on to the callback on the main thread. */
    @Override
    public void onDetected(final Barcode barcode) {
        // scanned is never reset in this class, so after the first accepted code even a later
        // resume delivers nothing more; a code without a raw value is skipped.
        if (scanned || barcode == null || barcode.rawValue == null) {
            return;
        }
        scanned = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                cameraSource.release();
                ScannerCallback target = callback;
                // The callback field wins; the activity is used only when the field is null and
                // the activity implements ScannerCallback, and otherwise the code is dropped.
                if (target == null && getActivity() instanceof ScannerCallback) {
                    target = (ScannerCallback) getActivity();
                }
                if (target != null) {
                    target.onScanned(barcode);
                }
            }
        });
    }
}
