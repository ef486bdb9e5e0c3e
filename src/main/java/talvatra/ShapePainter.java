/*
 * Fills and outlines an eight-point polygon spanning four fixed y levels, with the x positions
 * supplied on each call.
 */
package talvatra;

import java.awt.Graphics;

public final class ShapePainter {

  private final int y1;
  private final int y2;
  private final int y3;
  private final int y4;
  private final ColorScheme palette;


  public ShapePainter(int y1, int y2, int y3, int y4, ColorScheme palette) {
    this.y1 = y1;
    this.y2 = y2;
    this.y3 = y3;
    this.y4 = y4;
    this.palette = palette;
  }


  public void paintShape(final Graphics g, int speed, int offset1, int offset2) {
    // The points run along the top (y1 at x 0 and speed, y3 at offset1 and offset2) and back along
    // the bottom (y4, then y2); with y1 < y3 and y4 < y2 the shape narrows to the right.
    final int[] xpoints = {0, speed, offset1, offset2, offset2, offset1, speed, 0};
    final int[] ypoints = {y1, y1, y3, y3, y4, y4, y2, y2};

    g.setColor(palette.color);
    g.fillPolygon(xpoints, ypoints, 8);

    // The outline is drawn after the fill, so the darker edge is not covered.
    g.setColor(palette.darkColor);
    g.drawPolygon(xpoints, ypoints, 8);
  }

}
