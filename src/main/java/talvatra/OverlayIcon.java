/*
 * Paints two icons in a row, the second starting after the first's width plus the gap, each
 * centred vertically within the height of the taller one.
 */
package talvatra;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * Two icons side by side with a gap, both centred vertically.
 */
public final class OverlayIcon implements Icon {
  private final Icon first;
  private final Icon second;
  private final int gap;

  public OverlayIcon(Icon first, Icon second, int gap) {
    this.first = first;
    this.second = second;
    this.gap = gap;
  }

  public final void paintIcon(Component c, Graphics g, int x, int y) {
    int height = getIconHeight();
    // Half the height difference centres each icon: with heights 16 and 10, the smaller one is
    // painted at y + 3.
    first.paintIcon(c, g, x, y + (height - first.getIconHeight()) / 2);
    second.paintIcon(c, g, x + first.getIconWidth() + gap, y + (height - second.getIconHeight()) / 2);
  }

  public final int getIconWidth() {
    return first.getIconWidth() + gap + second.getIconWidth();
  }

  public final int getIconHeight() {
    return Math.max(first.getIconHeight(), second.getIconHeight());
  }
}
