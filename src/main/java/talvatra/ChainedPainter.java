package talvatra;

import java.awt.Graphics;

/**
 * Paints with a base painter and then with the overlay, when one is set.
 */
public final class ChainedPainter implements GraphicsPainter {
  private final GraphicsPainter base;
  public GraphicsPainter overlay;

  public ChainedPainter(GraphicsPainter base) {
    this.base = base;
  }

  public final void paint(Graphics g, int x, int y, int offset, int length, int charWidth, int charHeight) {
    base.paint(g, x, y, offset, length, charWidth, charHeight);
    if (overlay != null) {
      overlay.paint(g, x, y, offset, length, charWidth, charHeight);
    }
  }
}
