/*
 * Border that paints a one-pixel vertical line at the right edge, in a darker shade of the
 * component's background, and reserves one pixel of right inset.
 */
package talvatra;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;

public final class RightLineBorder implements Border {
  public RightLineBorder() {
  }

  public final void paintBorder(final Component c, final Graphics g, final int x, final int y, final int width, final int height) {
    final Color oldColor = g.getColor();
    g.translate(x, y);
    try {
      g.setColor(ColorUtils.darkerBackground(c));
      ColorUtils.drawVerticalLine(g, width - 1, 0, height);
    } finally {
      g.translate(-x, -y);
      g.setColor(oldColor);
    }
  }

  public final Insets getBorderInsets(final Component c) {
    return new Insets(0, 0, 0, 1);
  }

  public final boolean isBorderOpaque() {
    return true;
  }
}
