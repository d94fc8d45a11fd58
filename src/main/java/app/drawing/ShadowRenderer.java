package app.drawing;

import android.graphics.Paint;
import android.graphics.Path;

import colors.ColorHelper;

public final class ShadowRenderer {

  public static final int[] colors3 = new int[3];

  public static final float[] positions3 = new float[] {0, .5f, 1f};

  public static final int[] colors4 = new int[4];

  public static final float[] positions4 = new float[] {0, 0, .5f, 1f};

  public final Paint fillPaint;
  public final Paint shadowPaint;

  /**
   * Field initializers run before this body, so clearPaint and startPaint already exist when they
   * are used below.
   */
  public ShadowRenderer() {
    this.fillPaint = new Paint(4 /* DITHER */);
    fillPaint.setStyle(Paint.Style.FILL);

    // Copied after setStyle so the shadow paint also gets the DITHER flag and FILL style.
    this.shadowPaint = new Paint(this.fillPaint);

    this.applyColors(0xFF000000);
    clearPaint.setColor(0);
  }

  /**
   * Alpha steps down from 0x44 to 0x14 to 0x00, so the shadow fades from faint to fully
   * transparent.
   */
  public final void applyColors(int color) {
    startColor = ColorHelper.withAlpha(color, 0x44);
    middleColor = ColorHelper.withAlpha(color, 0x14);
    endColor = ColorHelper.withAlpha(color, 0x00);
    startPaint.setColor(startColor);
  }

  public final Path path = new Path();
  public final Paint clearPaint = new Paint();
  public int middleColor;

  public int startColor;

  public final Paint startPaint = new Paint();
  public int endColor;
}
