package scanner;

import j3.m_2;

/**
 * Receives what the scanner fragment reads from the camera.
 */
public interface ScannerCallback {

    /** Called on the main thread with the first barcode the camera has read. */
    void onScanned(m_2 barcode);
}
