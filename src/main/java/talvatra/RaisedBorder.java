/*
 * One-pixel raised border painted in shades derived from the component's background, or from the
 * Metal control color when there is no background. getBorder() returns one shared compound of this
 * border with an empty border of two pixels on the left and right.
 */
package talvatra;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.metal.MetalLookAndFeel;

public final class RaisedBorder implements Border {
  private static final Border raisedBorder = BorderFactory.createCompoundBorder(new RaisedBorder(), new EmptyBorder(0, 2, 0, 2));
  
  public static final Border getBorder() {
    return raisedBorder;
  }
  
  public final boolean isBorderOpaque() {
    return false;
  }
  
  /**
   * The left and top edges use adjust factor 1.1, the row above the bottom edge 0.95, and the
   * right edge and bottom row 0.9, each with 0.8 as the other factor.
   */
  public final void paintBorder(Component component, Graphics g, int x, int y, int w, int h) {
    Color color = null;
    if (component != null)
      color = component.getBackground(); 
    if (color == null)
      color = MetalLookAndFeel.getControl(); 
    Color highlightColor = ColorUtils.adjust(color, 0.8D, 1.1D);
    Color bottomLeftColor = ColorUtils.adjust(color, 0.8D, 0.95D);
    Color bottomColor = ColorUtils.adjust(color, 0.8D, 0.9D);
    g.setColor(highlightColor);
    ColorUtils.drawVerticalLine(g, x, y + 1, h - 2);
    ColorUtils.drawHorizontalLine(g, x + 1, y, w - 2);
    g.setColor(bottomLeftColor);
    ColorUtils.drawHorizontalLine(g, x + 1, y + h - 2, w - 2);
    g.setColor(bottomColor);
    ColorUtils.drawVerticalLine(g, x + w - 1, y + 1, h - 2);
    ColorUtils.drawHorizontalLine(g, x + 1, y + h - 1, w - 2);
  }
  
  public final Insets getBorderInsets(Component component) {
    // The insets match the painted edges: one pixel at the top, left and right, and two rows at
    // the bottom.
    return new Insets(1, 1, 2, 1);
  }
  
  /**
   * Private, so the shared compound border holds the only instance.
   */
  private RaisedBorder() {}
}
