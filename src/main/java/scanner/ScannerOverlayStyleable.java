/*
 * Holds a reference to the generated ScannerOverlay attribute array under a constant; the private
 * constructor keeps the class from being instantiated.
 */
package scanner;

import com.valbelix.redconnect.R;

/**
 * The attributes ScannerOverlay reads from its layout: line colour, line speed, line width, scan
 * window height and scan window width, at indices 0 to 4.
 */
public final class ScannerOverlayStyleable {
    public static final int[] ATTRS = R.styleable.ScannerOverlay;

    private ScannerOverlayStyleable() {
    }
}
