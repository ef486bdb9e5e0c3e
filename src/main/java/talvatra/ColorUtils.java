package talvatra;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Color arithmetic and one-pixel lines for the look and feel's borders.
 */
public final class ColorUtils {

  /**
   * Multiplies saturation and brightness in HSB space; results above 1 are cut to 1.
   */
  public static final Color adjust(Color color, double saturation, double brightness) {
    float[] hsb = Color.RGBtoHSB(color.getRed(), color.getGreen(), color.getBlue(), null);
    return Color.getHSBColor(hsb[0], (float) Math.min(1.0, hsb[1] * saturation), (float) Math.min(1.0, hsb[2] * brightness));
  }

  /**
   * Scales each RGB component by percent/100, e.g. 80 darkens and 120 lightens; components are cut
   * to 255.
   */
  public static final Color scale(Color color, int percent) {
    return new Color(
      Math.min(255, color.getRed() * percent / 100),
      Math.min(255, color.getGreen() * percent / 100),
      Math.min(255, color.getBlue() * percent / 100));
  }

  /**
   * The component's background darkened like a shadow line, or the control color without a
   * background.
   */
  public static final Color darkerBackground(Component c) {
    Color background = c.getBackground();
    return adjust(background != null ? background : MetalLookAndFeel.getControl(), 1.0, 0.8);
  }

  public static final Color withAlpha(Color color, int alpha) {
    return new Color(color.getRed(), color.getGreen(), color.getBlue(), alpha);
  }

  public static final void drawHorizontalLine(Graphics g, int x, int y, int length) {
    g.fillRect(x, y, length, 1);
  }

  public static final void drawVerticalLine(Graphics g, int x, int y, int length) {
    g.fillRect(x, y, 1, length);
  }
}
