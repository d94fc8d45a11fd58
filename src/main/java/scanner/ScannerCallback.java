package scanner;

import vision.Barcode;

/**
 * Receives what the scanner fragment reads from the camera.
 */
public interface ScannerCallback {

    /** Called on the main thread with the first barcode the camera has read. */
    void onScanned(Barcode barcode);
}
