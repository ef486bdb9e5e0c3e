/*
 * A shared RGB filter that turns each pixel gray, lightens it and cuts its alpha to a third.
 */
package talvatra;

import java.awt.image.ImageFilter;
import java.awt.image.RGBImageFilter;

public final class GrayscaleFilter extends RGBImageFilter {

  private static final GrayscaleFilter INSTANCE = new GrayscaleFilter();

  public static final ImageFilter getInstance() {
    return INSTANCE;
  }

  private GrayscaleFilter() {
    super();
    // The result depends only on the colour, not the position, so index colour models can be
    // filtered through their palette.
    canFilterIndexColorModel = true;
  }

  public final int filterRGB(final int x, final int y, final int rgb) {
    final int alpha = rgb >> 24 & 0xFF;
    final int r = rgb >> 16 & 0xFF;
    final int g = rgb >> 8 & 0xFF;
    final int b = rgb & 0xFF;
    int average = (int)(0.29999999999999999D * r + 0.58999999999999997D * g + 0.10999999999999999D * b);
    // Lightens by scaling the distance from white to 80%. For pure red, r=255 gives 76, then 255 -
    // 179*80/100 = 255 - 143 = 112. Alpha 255 becomes 85.
    average = MathUtil.clamp(0, 255 - (255 - average) * 80 / 100, 255);
    final int alpha2 = MathUtil.clamp(0, alpha / 3, 255);
    return alpha2 << 24 | average << 16 | average << 8 | average;
  }

}
