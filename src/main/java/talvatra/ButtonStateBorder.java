/*
 * Paints button borders from a strip of eight prerendered 11x11 state cells, built once from the
 * current Metal theme colors. paintBorder reads the button model and picks cell indices, and
 * paintState stretches each chosen cell over the border as a nine-slice: the 5x5 corners are
 * copied unscaled, the one-pixel middle row and column are stretched along the edges, and the
 * center is never drawn. Cells can be overlaid because the ARGB image starts transparent, so a
 * cell holding only a frame adds to cell 0's outline. One instance is shared through getInstance.
 */
package talvatra;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.border.Border;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicBorders;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Non-flat border for JButton.
 */
public final class ButtonStateBorder implements Border, UIResource {

  /**
   * The 5-pixel insets match the 5x5 corner slices, so the painted frame fills exactly the inset
   * band.
   */
  private static final Insets insets = new Insets(5, 5, 5, 5);

  private static Border cachedBorder = null;

  /**
   * Creates the shared compound border on the first call, with the button margin inside the state
   * frame; the theme colors in effect at that moment are baked into the cells.
   */
  public static final Border getInstance() {
    if (cachedBorder == null) {
      cachedBorder = new BorderUIResource.CompoundBorderUIResource(new ButtonStateBorder(), new BasicBorders.MarginBorder());
    }

    return cachedBorder;
  }

  /**
   * Cell i spans x = i*11 to i*11+10, and the constructor's order fixes the indices: 0 normal, 1
   * rollover, 2 disabled, 3 selected, 4 default, 5 armed, 6 primary, 7 primary alt.
   */
  private final BufferedImage stateImage;

  private final int width = 11;
  private final int height = 11;

  private ButtonStateBorder() {
    // Each paint method draws in cell-local coordinates 0..10; the translate after each cell moves
    // the origin to the next one, and clipToCell reapplies the clip there so nothing spills into a
    // neighbor.
    stateImage = new BufferedImage(width * 8, height, BufferedImage.TYPE_INT_ARGB);

    Graphics2D g = stateImage.createGraphics();

    try {
      clipToCell(g);
      paintNormalState(g);
      g.translate(width, 0);

      clipToCell(g);
      paintRolloverState(g);
      g.translate(width, 0);

      clipToCell(g);
      paintDisabledState(g);
      g.translate(width, 0);

      clipToCell(g);
      paintSelectedState(g);
      g.translate(width, 0);

      clipToCell(g);
      paintDefaultState(g);
      g.translate(width, 0);

      clipToCell(g);
      paintArmedState(g);
      g.translate(width, 0);

      clipToCell(g);
      paintPrimaryState(g);
      g.translate(width, 0);

      clipToCell(g);
      paintPrimaryAltState(g);
    }
    finally {
      g.dispose();
    }
  }

  /**
   * An enabled button that is pressed and armed draws cell 1. Without rollover support, a default
   * button gets cells 0 and 6, plus 7 when armed, and any other button gets 0 plus 7 when armed,
   * else 0 plus 5. With rollover support, rollover-and-armed draws 4, selected draws 3, otherwise
   * nothing. A disabled button draws 2 when selected or without rollover support, otherwise
   * nothing.
   */
  public final void paintBorder(Component c, Graphics g, final int x, final int y, final int w, final int h) {
    // Any component other than a JButton fails this cast with ClassCastException.
    final JButton button = (JButton)c;
    final ButtonModel model = button.getModel();

    if (model.isEnabled()) {
      if (model.isPressed() && model.isArmed()) {
        paintState(g, button, 1, x, y, w, h);
        return;
      }
      else if (!button.isRolloverEnabled()) {
        if (button.isDefaultButton()) {
          paintState(g, button, 0, x, y, w, h);
          paintState(g, button, 6, x, y, w, h);

          if (model.isArmed()) {
            paintState(g, button, 7, x, y, w, h);
          }

          return;
        }
        else {
          paintState(g, button, 0, x, y, w, h);

          if (model.isArmed()) {
            paintState(g, button, 7, x, y, w, h);
          }
          else {
            paintState(g, button, 5, x, y, w, h);
          }

          return;
        }
      }
      else {
        if (model.isRollover() && model.isArmed()) {
          paintState(g, button, 4, x, y, w, h);
          return;
        }
        else if (model.isSelected()) {
          paintState(g, button, 3, x, y, w, h);
          return;
        }
      }
    }
    else if (model.isSelected() || !button.isRolloverEnabled()) {
      paintState(g, button, 2, x, y, w, h);
      return;
    }
  }

  public final boolean isBorderOpaque() {
    return false;
  }

  public final Insets getBorderInsets(Component c) {
    return insets;
  }

  private void clipToCell(Graphics2D g) {
    g.setClip(new Rectangle(0, 0, width, height));
  }

  /**
   * Index 6, for example, reads columns 66..76: corners from 66..70 and 72..76, and the stretch
   * slices are column 71 and row 5. Edges are w-10 and h-10 long, so a border of at least 10 by 10
   * is assumed; the translate is undone in finally so the caller keeps its origin.
   */
  private void paintState(Graphics g, Component component, int index, int xofs, int yofs, int w, int h) {
    g.translate(xofs, yofs);
    try {
      int x = index * width;

      drawCorner(g, x, 0, 0, 0, component);
      drawHorizontalEdge(g, x + 5, 0, 5, 0, w - 10, component);
      drawCorner(g, x + width - 5, 0, w - 5, 0, component);

      int y = height - 5;
      int y2 = h - 5;
      drawCorner(g, x, y, 0, y2, component);
      drawHorizontalEdge(g, x + 5, y, 5, y2, w - 10, component);
      drawCorner(g, x + width - 5, y, w - 5, y2, component);

      drawVerticalEdge(g, x, 5, 0, 5, h - 10, component);
      drawVerticalEdge(g, x + width - 5, 5, w - 5, 5, h - 10, component);
    }
    finally {
      g.translate(-xofs, -yofs);
    }
  }

  private void drawCorner(Graphics g, int sx, int sy, int dx, int dy, Component component) {
    g.drawImage(stateImage, dx, dy, dx + 5, dy + 5, sx, sy, sx + 5, sy + 5, component);
  }
  
  /**
   * Stretches a 1-pixel-wide source column across w pixels; drawVerticalEdge does the same with a
   * 1-pixel source row down h pixels.
   */
  private void drawHorizontalEdge(Graphics g, int sx, int sy, int dx, int dy, int w, Component component) {
    g.drawImage(stateImage, dx, dy, dx + w, dy + 5, sx, sy, sx + 1, sy + 5, component);
  }

  private void drawVerticalEdge(Graphics g, int sx, int sy, int dx, int dy, int h, Component component) {
    g.drawImage(stateImage, dx, dy, dx + 5, dy + h, sx, sy, sx + 5, sy + 1, component);
  }

  private void drawBevel(Graphics2D g, Color light, Color dark) {
    g.setColor(ColorUtils.scale(light, 80));
    GraphicsUtils.drawRoundedBottomRight(g, 1, 1, width - 1, height - 1, 2);

    g.setColor(ColorUtils.scale(dark, 60));
    GraphicsUtils.drawRoundedTopLeft(g, 0, 0, width - 2, height - 2, 2);
  }

  /**
   * Four nested strokes: a80 and b80 are the outer top-left and bottom-right lines starting at 2
   * with radius 1, a60 and b60 the inner square-cornered ones; each caller decides which colors go
   * on the top-left side.
   */
  private void drawSunkenFrame(Graphics2D g, Color a80, Color a60, Color b60, Color b80) {
    g.setColor(a80);
    GraphicsUtils.drawRoundedTopLeft(g, 2, 2, width - 3, height - 3, 1);

    g.setColor(a60);
    GraphicsUtils.drawRoundedTopLeft(g, 3, 3, width - 5, height - 5, 0);

    g.setColor(b60);
    GraphicsUtils.drawRoundedBottomRight(g, 4, 4, width - 4, height - 4, 0);

    g.setColor(b80);
    GraphicsUtils.drawRoundedBottomRight(g, 2, 2, width - 3, height - 3, 1);
  }

  /**
   * paintBorder draws this cell first for an enabled button without rollover support, unless the
   * button is pressed and armed.
   */
  private void paintNormalState(Graphics2D g) {
    g.setColor(MetalLookAndFeel.getControlDarkShadow());
    GraphicsUtils.drawRoundedRect(g, 1, 1, width - 2, height - 2, 2, true);

    // Bevel
    final ColorUIResource control = MetalLookAndFeel.getControl();
    drawBevel(g,
      ColorUtils.adjust(control, 1.0, 1.2),
      ColorUtils.adjust(control, 1.0, 0.8));
  }

  /**
   * The same outline and bevel as cell 0, plus a frame that uses the darker color on the top-left
   * and the lighter one on the bottom-right.
   */
  private void paintRolloverState(Graphics2D g) {
    g.setColor(MetalLookAndFeel.getControlDarkShadow());
    GraphicsUtils.drawRoundedRect(g, 1, 1, width - 2, height - 2, 2, true);

    // Bevel
    final ColorUIResource control = MetalLookAndFeel.getControl();
    Color light = ColorUtils.adjust(control, 1.0, 1.2);
    Color dark = ColorUtils.adjust(control, 1.0, 0.8);
    drawBevel(g, light, dark);

    // Frame
    drawSunkenFrame(g, ColorUtils.scale(dark, 80), ColorUtils.scale(dark, 60), ColorUtils.scale(light, 80), ColorUtils.scale(light, 120));
  }

  /**
   * Cells 2 and 3 are identical: the outline only, in the control shadow color.
   */
  private void paintDisabledState(Graphics2D g) {
    g.setColor(MetalLookAndFeel.getControlShadow());
    GraphicsUtils.drawRoundedRect(g, 1, 1, width - 2, height - 2, 2, true);
  }

  private void paintSelectedState(Graphics2D g) {
    g.setColor(MetalLookAndFeel.getControlShadow());
    GraphicsUtils.drawRoundedRect(g, 1, 1, width - 2, height - 2, 2, true);
  }

  private void paintDefaultState(Graphics2D g) {
    g.setColor(MetalLookAndFeel.getControlShadow());
    GraphicsUtils.drawRoundedRect(g, 1, 1, width - 2, height - 2, 2, true);

    // Frame
    final ColorUIResource highLight = MetalLookAndFeel.getControlHighlight();
    final ColorUIResource darkShadow = MetalLookAndFeel.getControlShadow();
    drawSunkenFrame(g, ColorUtils.scale(highLight, 120), ColorUtils.scale(highLight, 80), ColorUtils.scale(darkShadow, 60), ColorUtils.scale(darkShadow, 80));
  }

  /**
   * Cells 5 to 7 hold only a frame; paintBorder always draws them over cell 0, which supplies the
   * outline and bevel.
   */
  private void paintArmedState(Graphics2D g) {
    // Frame
    final ColorUIResource control = MetalLookAndFeel.getControl();
    Color light = ColorUtils.adjust(control, 1.0, 1.2);
    Color dark = ColorUtils.adjust(control, 1.0, 0.8);
    drawSunkenFrame(g, ColorUtils.scale(light, 120), ColorUtils.scale(light, 80), ColorUtils.scale(dark, 60), ColorUtils.scale(dark, 80));
  }

  private void paintPrimaryState(Graphics2D g) {
    // Frame
    final ColorUIResource shadow = MetalLookAndFeel.getPrimaryControlShadow();
    Color light = ColorUtils.adjust(shadow, 1.0, 1.2);
    Color dark = ColorUtils.adjust(shadow, 1.2, 0.8);
    drawSunkenFrame(g, ColorUtils.scale(light, 100), ColorUtils.scale(light, 120), ColorUtils.scale(dark, 120), ColorUtils.scale(dark, 100));
  }

  private void paintPrimaryAltState(Graphics2D g) {
    // Frame
    final ColorUIResource control = MetalLookAndFeel.getPrimaryControl();
    Color light = ColorUtils.adjust(control, 1.0, 1.2);
    Color dark = ColorUtils.adjust(control, 1.2, 0.8);
    drawSunkenFrame(g, ColorUtils.scale(light, 100), ColorUtils.scale(light, 120), ColorUtils.scale(dark, 120), ColorUtils.scale(dark, 100));
  }
}
