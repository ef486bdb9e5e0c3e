package talvatra;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Paint;

/**
 * Color arithmetic for painting.
 */
public final class ColorTools {
    /**
     * Scales the saturation and the brightness of the color, each kept within 0..1.
     */
    public static final Color shade(Color color, double saturationFactor, double brightnessFactor) {
        float[] hsb = Color.RGBtoHSB(color.getRed(), color.getGreen(), color.getBlue(), null);
        float saturation = (float) Math.min(1.0, Math.max(0.0, hsb[1] * saturationFactor));
        float brightness = (float) Math.min(1.0, Math.max(0.0, hsb[2] * brightnessFactor));
        return withAlpha(Color.getHSBColor(hsb[0], saturation, brightness), color.getAlpha());
    }

    public static final Color withAlpha(Color color, int alpha) {
        return new Color(color.getRed(), color.getGreen(), color.getBlue(), alpha);
    }

    /**
     * From color1 at x1 to color2 at x2.
     */
    public static final Paint horizontalGradient(int x1, int x2, int y, Color color1, Color color2) {
        return new GradientPaint(x1, y, color1, x2, y, color2);
    }

    /**
     * From color1 at y1 to color2 at y2.
     */
    public static final Paint verticalGradient(int x, int y1, int y2, Color color1, Color color2) {
        return new GradientPaint(x, y1, color1, x, y2, color2);
    }
}
