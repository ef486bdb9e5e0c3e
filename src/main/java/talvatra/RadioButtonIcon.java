/*
 * Paints a shared radio button icon from the button's model: a gradient circle that starts darker
 * while the button is pressed and armed, an outline, and a centered dot when selected. When the
 * button is disabled, the outline and the dot use the control shadow colour.
 */
package talvatra;

import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.AbstractButton;
import javax.swing.UIManager;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Shared 13x13 radio button icon: a shaded circle with a dot when selected.
 */
public final class RadioButtonIcon implements Icon, UIResource {
  private static final RadioButtonIcon instance = new RadioButtonIcon();

  public static Icon getInstance() {
    return instance;
  }

  private RadioButtonIcon() {
  }

  public final void paintIcon(Component c, Graphics g, int x, int y) {
    ButtonModel model = ((AbstractButton) c).getModel();
    // Works on a copy so the hint and paint do not leak into the caller's Graphics; finally
    // disposes it.
    Graphics2D g2 = (Graphics2D) g.create();
    try {
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      boolean pressed = model.isPressed() && model.isArmed();
      g2.setPaint(new GradientPaint(x, y, pressed ? MetalLookAndFeel.getControlShadow() : MetalLookAndFeel.getControlHighlight(),
          x + 12, y + 12, MetalLookAndFeel.getControl()));
      // A 12-pixel oval fits the 13x13 size because drawOval covers width + 1 pixels.
      g2.fillOval(x, y, 12, 12);
      g2.setColor(model.isEnabled() ? MetalLookAndFeel.getControlDarkShadow() : MetalLookAndFeel.getControlShadow());
      g2.drawOval(x, y, 12, 12);
      if (model.isSelected()) {
        g2.setColor(model.isEnabled() ? UIManager.getColor("RadioButton.check") : MetalLookAndFeel.getControlShadow());
        // 4 + 5 + 4 = 13, so the dot sits in the middle of the icon.
        g2.fillOval(x + 4, y + 4, 5, 5);
      }
    } finally {
      g2.dispose();
    }
  }

  public final int getIconWidth() {
    return 13;
  }

  public final int getIconHeight() {
    return 13;
  }
}
