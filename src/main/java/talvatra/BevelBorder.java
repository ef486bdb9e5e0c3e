/*
 * Paints one shared, non-opaque two-pixel border in Metal look-and-feel colours. It draws a dark
 * outer rectangle, then highlight lines on the left and top just inside it, and shadow lines on
 * the right and bottom.
 */
package talvatra;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

public final class BevelBorder implements Border, UIResource {

  private static final Border INSTANCE = new BevelBorder();

  public static final Border getInstance() {
    return INSTANCE;
  }

  private BevelBorder() {
  }

  private static final Insets INSETS = new Insets(2, 2, 2, 2);


  public final boolean isBorderOpaque() {
    return false;
  }

  public final void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
    // Drawing uses coordinates relative to the border's origin; the finally block undoes the
    // translation, so the caller's Graphics is restored even if painting throws.
    g.translate(x, y);

    try {
      g.setColor(MetalLookAndFeel.getPrimaryControlDarkShadow());
      g.drawRect(0, 0, width - 1, height - 1);

      // top left
      g.setColor(MetalLookAndFeel.getPrimaryControlHighlight());

      ColorUtils.drawVerticalLine(g, 1, 2, height - 4); // left
      ColorUtils.drawHorizontalLine(g, 1, 1, width - 3); // top

      // bottom right
      g.setColor(MetalLookAndFeel.getControlShadow());

      ColorUtils.drawVerticalLine(g, width - 2, 2, height - 4); // right
      ColorUtils.drawHorizontalLine(g, 2, height - 2, width - 3); // bottom

    } finally {
      g.translate(-x, -y);
    }
  }

  public final Insets getBorderInsets(Component c) {
    return INSETS;
  }
}
