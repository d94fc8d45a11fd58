/*
 * Holds two ints as given, unchecked and unchangeable after construction.
 */
package common;

/**
 * Width and height in pixels of the camera's preview pictures.
 */
public final class PreviewSize {
    public final int width;
    public final int height;

    public PreviewSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
