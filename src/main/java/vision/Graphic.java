package vision;

import android.graphics.Canvas;

/**
 * One item drawn by GraphicOverlay over the camera preview.
 */
public abstract class Graphic {

    /** Draws this graphic on the overlay's canvas. */
    public abstract void draw(Canvas canvas);
}
