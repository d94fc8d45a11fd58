/*
 * Keeps a set of graphics drawn over the camera preview, together with the preview size used to
 * scale them. Each change to the set or to the camera info is made under lock and then requests a
 * redraw with postInvalidate, which may be called off the UI thread. onDraw recomputes the scale
 * factors from the canvas size and draws every graphic while holding the same lock.
 */
package com.valbelix.barcode_reader.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Vector;

import scanner.OverlayGraphic;

import vision.Graphic;

public class GraphicOverlay<T extends Graphic> extends View {
    public final Object lock;
    public int previewWidth;
    public int previewHeight;
    public float widthScaleFactor;
    public float heightScaleFactor;
    public int cameraFacing;
    public final HashSet graphics;

    public final void clear() {
        synchronized (this.lock) {
            this.graphics.clear();
        }
        this.postInvalidate();
    }

    public final void remove(OverlayGraphic overlayGraphic) {
        synchronized (this.lock) {
            this.graphics.remove(overlayGraphic);
        }
        this.postInvalidate();
    }

    public List<T> getGraphics() {
        synchronized (this.lock) {
            // Returns a copy, so callers can iterate it without holding the lock while the set
            // changes.
            return new Vector<T>(this.graphics);
        }
    }

    public float getWidthScaleFactor() {
        return this.widthScaleFactor;
    }

    public float getHeightScaleFactor() {
        return this.heightScaleFactor;
    }

    public final void setCameraInfo(int previewWidth, int previewHeight, int cameraFacing) {
        synchronized (this.lock) {
            this.previewWidth = previewWidth;
            this.previewHeight = previewHeight;
            this.cameraFacing = cameraFacing;
        }
        this.postInvalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (this.lock) {
            // While either preview dimension is 0 the factors keep their last values, starting at
            // 1.0. A 1080 × 1920 canvas over a 720 × 1280 preview gives 1.5 for both.
            if (this.previewWidth != 0 && this.previewHeight != 0) {
                this.widthScaleFactor = (float) canvas.getWidth() / (float) this.previewWidth;
                this.heightScaleFactor = (float) canvas.getHeight() / (float) this.previewHeight;
            }

            // A HashSet has no fixed iteration order, so overlapping graphics may be drawn in any
            // order.
            for (Graphic graphic : (HashSet<Graphic>) this.graphics) {
                graphic.draw(canvas);
            }
        }
    }

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.lock = new Object();
        this.widthScaleFactor = 1.0F;
        this.heightScaleFactor = 1.0F;
        this.cameraFacing = 0;
        this.graphics = new HashSet();
    }
}
