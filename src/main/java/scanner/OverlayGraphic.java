package scanner;

import vision.Graphic;

/**
 * The overlay graphic under the name the GraphicOverlay's remove() takes; it is a vision.Graphic.
 */
public abstract class OverlayGraphic extends Graphic {
}
