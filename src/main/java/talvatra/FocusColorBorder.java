/*
 * Paints the outline inside the component's bounds and reports one pixel of inset on every side to
 * make room for it. The lazy value's color is cached in resolved, so later paints reuse it instead
 * of creating it again.
 */
package talvatra;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.UIDefaults;
import javax.swing.border.AbstractBorder;
import javax.swing.plaf.UIResource;

/**
 * One-pixel outline in the focus color, which is resolved when the border is first painted.
 */
public final class FocusColorBorder extends AbstractBorder implements UIResource {
  private final UIDefaults.LazyValue color;
  private Color resolved;

  public FocusColorBorder(UIDefaults.LazyValue color) {
    this.color = color;
  }

  public final void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
    if (resolved == null) {
      // createValue gets a null defaults table, and its result is cast, so the lazy value must
      // produce a Color or painting throws ClassCastException.
      resolved = (Color) color.createValue(null);
    }
    g.setColor(resolved);
    // drawRect covers x to x + w, so w - 1 and h - 1 keep the outline inside the w by h area; for
    // w = 10 it spans x to x + 9.
    g.drawRect(x, y, w - 1, h - 1);
  }

  public final Insets getBorderInsets(Component c) {
    return new Insets(1, 1, 1, 1);
  }
}
