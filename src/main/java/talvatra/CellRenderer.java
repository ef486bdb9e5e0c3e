package talvatra;

import java.awt.Graphics;

/**
 * Paints a column in the margin of a text view, one line at a time.
 */
public interface CellRenderer {
  void paint(TabStopView view, TextLine line, Graphics g, int y);

  int getWidth(TabStopView view);
}
