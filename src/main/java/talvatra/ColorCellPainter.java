package talvatra;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Fills the cells of the painted characters with one color; a null color paints nothing.
 */
public final class ColorCellPainter implements GraphicsPainter {
  public Color color;

  public final void paint(Graphics g, int x, int y, int offset, int length, int charWidth, int charHeight) {
    if (color == null) {
      return;
    }
    g.setColor(color);
    g.fillRect(x, y, length * charWidth, charHeight);
  }
}
