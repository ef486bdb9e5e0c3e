package talvatra;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Flat frame of text fields and scroll panes: an outline in the control shadow color, lighter
 * while the component is disabled.
 */
public final class FieldBorder extends AbstractBorder implements UIResource {

  public final void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
    g.setColor(c.isEnabled() ? MetalLookAndFeel.getControlDarkShadow() : MetalLookAndFeel.getControlShadow());
    g.drawRect(x, y, w - 1, h - 1);
  }

  public final Insets getBorderInsets(Component c) {
    return new Insets(1, 1, 1, 1);
  }
}
