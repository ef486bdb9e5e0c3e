/*
 * Paints a rounded outline in Metal shadow colors, darker when enabled. An enabled button that is
 * selected, or pressed while armed, also gets a lighter stroke along its inner top-left edge.
 * getInstance wraps one shared border with a margin border.
 */
package talvatra;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicBorders;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Rounded frame of toggle buttons; a selected or pressed button looks sunken.
 */
public final class ToggleButtonBorder extends AbstractBorder implements UIResource {
  private static Border instance;

  /**
   * Shared, with the button's margin inside the frame.
   */
  public static final Border getInstance() {
    // Created on the first call and reused for every button afterwards.
    if (instance == null) {
      instance = new BorderUIResource.CompoundBorderUIResource(new ToggleButtonBorder(), new BasicBorders.MarginBorder());
    }
    return instance;
  }

  public final void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
    Graphics2D g2 = (Graphics2D) g;
    ButtonModel model = ((AbstractButton) c).getModel();
    g2.setColor(model.isEnabled() ? MetalLookAndFeel.getControlDarkShadow() : MetalLookAndFeel.getControlShadow());
    GraphicsUtils.drawRoundedRect(g2, x + 1, y + 1, w - 3, h - 3, 2, true);
    // Pressed counts only while armed, so a button whose press moves off it no longer looks
    // sunken.
    if (model.isEnabled() && (model.isSelected() || (model.isPressed() && model.isArmed()))) {
      g2.setColor(ColorUtils.scale(MetalLookAndFeel.getControlShadow(), 80));
      GraphicsUtils.drawRoundedTopLeft(g2, x + 2, y + 2, w - 5, h - 5, 1);
    }
  }

  public final Insets getBorderInsets(Component c) {
    // Three pixels on each side leave room for the outline at offset 1 and the inner stroke at
    // offset 2.
    return new Insets(3, 3, 3, 3);
  }
}
