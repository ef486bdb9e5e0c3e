package talvatra;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Border of a combo box's text editor: a dark line on the top, left and bottom; the arrow button
 * closes the right side.
 */
public final class ComboEditorBorder extends AbstractBorder implements UIResource {
  private static final Insets INSETS = new Insets(2, 2, 2, 0);

  public final void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
    g.setColor(MetalLookAndFeel.getControlDarkShadow());
    g.drawLine(x, y, x + width - 1, y);
    g.drawLine(x, y, x, y + height - 1);
    g.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
  }

  public final Insets getBorderInsets(Component c) {
    return INSETS;
  }
}
