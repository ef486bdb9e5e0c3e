/*
 * Draws a two-tone frame around an open top-level menu. It reserves a 2-pixel inset on every side
 * whether or not the frame is drawn.
 */
package talvatra;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JMenu;
import javax.swing.border.AbstractBorder;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Border of menus: a top-level menu that is open gets a sunken frame, other menus none.
 */
public final class MenuBarBorder extends AbstractBorder implements UIResource {

  public final void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
    JMenu menu = (JMenu) c;
    // Submenus and closed top-level menus leave the border area unpainted.
    if (!menu.isTopLevelMenu() || !menu.getModel().isSelected()) {
      return;
    }
    // Shadow on the top and left and highlight on the bottom and right give the sunken look. With
    // w 40, the right line sits at x + 39.
    g.setColor(MetalLookAndFeel.getControlShadow());
    ColorUtils.drawHorizontalLine(g, x, y, w);
    ColorUtils.drawVerticalLine(g, x, y, h);
    g.setColor(MetalLookAndFeel.getControlHighlight());
    ColorUtils.drawHorizontalLine(g, x, y + h - 1, w);
    ColorUtils.drawVerticalLine(g, x + w - 1, y, h);
  }

  public final Insets getBorderInsets(Component c) {
    return new Insets(2, 2, 2, 2);
  }
}
