/*
 * Paints a one-pixel rectangle around a component in the Metal control shadow color; a single
 * shared instance is handed out to all callers.
 */
package talvatra;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Shared outline of scroll bars in the control shadow color.
 */
public final class ScrollBarBorder extends AbstractBorder implements UIResource {
  private static final Border instance = new ScrollBarBorder();

  public static final Border getInstance() {
    return instance;
  }

  public final void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
    g.setColor(MetalLookAndFeel.getControlShadow());
    // Subtracting one from width and height keeps the outline inside the area, matching the
    // one-pixel insets.
    g.drawRect(x, y, w - 1, h - 1);
  }

  public final Insets getBorderInsets(Component c) {
    return new Insets(1, 1, 1, 1);
  }
}
