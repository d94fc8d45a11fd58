/*
 * Draws a scanner viewfinder: a cleared rectangle centered in the view, with a horizontal line
 * that steps up and down inside it on every frame. The constructor fixes the rectangle size, line
 * color, width and step. onSizeChanged centers the rectangle once the view size is known. onDraw
 * clears the rectangle, moves the line by one step and calls invalidate to schedule the next
 * frame.
 */
package com.valbelix.barcode_reader;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.valbelix.redconnect.R;

import scanner.ScannerOverlayStyleable;

import androidx.core.content.ContextCompat;

public class ScannerOverlay extends ViewGroup {

    public final int rectWidth;
    public final int rectHeight;

    public final int lineColor;
    public final int lineWidth;
    public final int scanSpeed;

    public float overlayTop;
    public float overlayLeft;
    public float lineY;
    public boolean movingDown;

    public ScannerOverlay(Context context, AttributeSet attrs) {
        // context dependent constructor
        super(context, attrs, 0);
        // Each attribute read below falls back to a resource default when the layout does not set
        // it. rectWidth and rectHeight are in dp and are converted to pixels by dpToPixels on each
        // use.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                ScannerOverlayStyleable.ATTRS,
                0, 0);
        rectWidth = a.getInteger(4, getResources().getInteger(R.integer.scanner_rect_width));
        rectHeight = a.getInteger(3, getResources().getInteger(R.integer.scanner_rect_height));
        lineColor = a.getColor(0, ContextCompat.getColor(context, R.color.scanner_line));
        lineWidth = a.getInteger(2, getResources().getInteger(R.integer.line_width));
        scanSpeed = a.getInteger(1, getResources().getInteger(R.integer.line_speed));
    }

    public final int dpToPixels(int dp) {
        // Uses the horizontal physical density rather than the density bucket: at an xdpi of 320,
        // 250 dp gives 320 / 160 × 250 = 500 px.
        return Math.round(getResources().getDisplayMetrics().xdpi / 160.0F * dp);
    }

    @Override
    public final boolean shouldDelayChildPressedState() {
        return false;
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Centers by integer division: a 1080 px wide view with a 500 px rectangle gives
        // overlayLeft = 290. The line restarts at the top edge on every size change.
        overlayLeft = ((w - dpToPixels(this.rectWidth)) / 2);
        lineY = overlayTop = ((h - dpToPixels(this.rectHeight)) / 2);
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draw a transparent middle part of the canvas
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawRoundRect(new RectF(overlayLeft, overlayTop, overlayLeft + dpToPixels(this.rectWidth), overlayTop + dpToPixels(this.rectHeight)), 0.0F, 0.0F, paint);

        // Paint an animated line
        paint = new Paint();
        paint.setColor(lineColor);
        paint.setStrokeWidth(Float.valueOf(lineWidth));
        // When movingDown is true, lineY decreases. With overlayTop 100, a 200 px rectangle and a
        // step of 5, the line goes 105, 110, … up to 305. At 305 the first test turns it back, and
        // it decreases to 105, where the exact match makes it increase again.
        if (this.lineY >= (overlayTop + dpToPixels(this.rectHeight) + this.scanSpeed)) {
            movingDown = true;
        } else if (this.lineY == overlayTop + this.scanSpeed) {
            movingDown = false;
        }
        this.lineY = (movingDown ? this.lineY - this.scanSpeed : this.lineY + this.scanSpeed);
        canvas.drawLine(
                overlayLeft,
                lineY,
                overlayLeft + dpToPixels(this.rectWidth),
                lineY,
                paint);
        invalidate();
    }
}
