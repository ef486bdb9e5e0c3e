package talvatra;

import java.awt.Graphics2D;
import java.awt.RenderingHints;

/**
 * Outlines of rounded rectangles, whole or by half. Coordinates are those of Graphics.drawRect: the
 * outline covers x to x + w and y to y + h, and r is the corner radius.
 */
public final class GraphicsUtils {

  public static final void drawRoundedRect(Graphics2D g, int x, int y, int w, int h, int r, boolean antialias) {
    Object hint = g.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antialias ? RenderingHints.VALUE_ANTIALIAS_ON : RenderingHints.VALUE_ANTIALIAS_OFF);
    g.drawRoundRect(x, y, w, h, 2 * r, 2 * r);
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, hint);
  }

  /**
   * The top and left edges with the corner between them.
   */
  public static final void drawRoundedTopLeft(Graphics2D g, int x, int y, int w, int h, int r) {
    g.drawLine(x + r, y, x + w - r, y);
    g.drawLine(x, y + r, x, y + h - r);
    g.drawLine(x, y + r, x + r, y);
  }

  /**
   * The bottom and right edges with the corner between them.
   */
  public static final void drawRoundedBottomRight(Graphics2D g, int x, int y, int w, int h, int r) {
    g.drawLine(x + r, y + h, x + w - r, y + h);
    g.drawLine(x + w, y + r, x + w, y + h - r);
    g.drawLine(x + w - r, y + h, x + w, y + h - r);
  }
}
