package talvatra;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;
import javax.swing.plaf.UIResource;

/**
 * One-pixel line in the light color at the top and in the dark color at the bottom.
 */
public final class TwoColorBorder extends AbstractBorder implements UIResource {
  private final Color light;
  private final Color dark;

  public TwoColorBorder(Color light, Color dark) {
    this.light = light;
    this.dark = dark;
  }

  public final void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
    g.setColor(light);
    ColorUtils.drawHorizontalLine(g, x, y, w);
    g.setColor(dark);
    ColorUtils.drawHorizontalLine(g, x, y + h - 1, w);
  }

  public final Insets getBorderInsets(Component c) {
    return new Insets(1, 0, 1, 0);
  }
}
