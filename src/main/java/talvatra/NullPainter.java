package talvatra;

import java.awt.Graphics;

/**
 * A margin column that takes no room and paints nothing.
 */
public final class NullPainter implements CellRenderer {
  public final void paint(TabStopView view, TextLine line, Graphics g, int y) {
  }

  public final int getWidth(TabStopView view) {
    return 0;
  }
}
