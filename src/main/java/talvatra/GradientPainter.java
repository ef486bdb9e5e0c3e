package talvatra;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Paint;

import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Linear gradients for the look and feel's icons and tabs.
 */
public final class GradientPainter {

  public static final Paint radialGradient(int x1, int y1, Color color1, int x2, int y2, Color color2) {
    return new GradientPaint(x1, y1, color1, x2, y2, color2);
  }

  /**
   * Dark shadow at the first point to highlight at the second, taken from the current Metal theme.
   */
  public static final Paint createShadowGradient(int x1, int y1, int x2, int y2) {
    return new GradientPaint(x1, y1, MetalLookAndFeel.getControlDarkShadow(), x2, y2, MetalLookAndFeel.getControlHighlight());
  }

  /**
   * Fills the rectangle, fading from left (color1) to right (color2).
   */
  public static final void fillHorizontalGradient(Graphics2D g, int x, int y, int w, int h, Color color1, Color color2) {
    g.setPaint(new GradientPaint(x, y, color1, x + w, y, color2));
    g.fillRect(x, y, w, h);
  }

  /**
   * Fills the rectangle, fading from top (color1) to bottom (color2).
   */
  public static final void fillVerticalGradient(Graphics2D g, int x, int y, int w, int h, Color color1, Color color2) {
    g.setPaint(new GradientPaint(x, y, color1, x, y + h, color2));
    g.fillRect(x, y, w, h);
  }
}
