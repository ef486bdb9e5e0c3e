/*
 * Paints a 13 by 13 check box icon in Metal look-and-feel colors. All eight looks, four states for
 * each of unselected and selected, are drawn once into a 52 by 26 image. Each paint then copies
 * one tile: the column comes from the state derived from the button model, and the row from the
 * selection. One shared instance serves every button, so the cache is shared too.
 */
package talvatra;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.image.BufferedImage;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

public final class LookAndFeelCheckBoxIcon implements Icon, UIResource {

  private static final LookAndFeelCheckBoxIcon instance = new LookAndFeelCheckBoxIcon();

  public static Icon getInstance() {
    return instance;
  }

  private LookAndFeelCheckBoxIcon() {
  }

  // saved image for quick lookup
  private BufferedImage iconImage;

  // various constants
  private static final BasicStroke borderStroke = new BasicStroke(1.5f);

  public void paintIcon(Component c, Graphics g, int x, int y) {
    if (iconImage == null) {
      // The image is filled only on the first paint, so the colors read at that moment stay in the
      // cache for all later paints.
      iconImage = new BufferedImage(52, 26, BufferedImage.TYPE_INT_ARGB);
      renderStates();
    }

    AbstractButton b = (AbstractButton) c;
    ButtonModel model = b.getModel();
    boolean selected = model.isSelected();

    // determine state
    int state;
    // Disabled wins over everything else, and pressed counts only while the button is armed. For
    // example, a disabled button that is also pressed gets state 1, and one that is armed but not
    // pressed gets state 3.
    if (!model.isEnabled()) state = 1;
    else if (model.isPressed() && model.isArmed()) state = 2;
    else if (model.isArmed()) state = 3;
    else state = 0;

    // Drawing at 0, 0 needs this translation; the finally block restores the caller's origin even
    // if drawing throws.
    g.translate(x, y);
    try {
      drawIconState(g, c, selected ? 1 : 0, state);
    } finally {
      g.translate(-x, -y);
    }
  }

  public int getIconWidth() {
    return 13;
  }

  public int getIconHeight() {
    return 13;
  }

// Private //////////////////////////////////////////////

  private void drawIconState(Graphics g, Component c, int selected, int state) {
    int x = state * 13;
    int y = selected * 13;
    g.drawImage(iconImage, 0, 0, 13, 13, x, y, x + 13, y + 13, c);
  }

  private void renderStates() {
    Graphics2D g = iconImage.createGraphics();
    try {
      Rectangle r = new Rectangle(0, 0, 13, 13);
      for (int state = 0; state <= 3; state++) {
        int x = state * 13;
        for (int selected = 0; selected <= 1; selected++) {
          int y = selected * 13;

          // Each tile is drawn at its own offset with the clip set to its 13 by 13 square, so
          // painting cannot spill into the neighbouring tiles.
          g.translate(x, y);
          try {
            g.setClip(r);
            paintState(g, state, selected == 1);
          } finally {
            g.translate(-x, -y);
          }
        }
      }
    } finally {
      g.dispose();
    }
  }

  private void paintState(Graphics2D g, int state, boolean selected) {
    boolean enabled = state != 1;

    // Anti-aliasing is on only for the box and the background. It is restored before the focus
    // border and check mark, which draw with the previous hint.
    Object oldAntiAlias = g.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
    try {
      g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      drawBox(g, enabled, 0, 0, 12);
      if (enabled) {
        fillBackground(g, 1, 1, 11, state == 2);
      }
    } finally {
      g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldAntiAlias);
    }
    if (state == 3) {
      drawFocusBorder(g, 1, 1, 11);
    }
    if (selected) {
      drawCheckMark(g, enabled, 3, 3, 6);
    }
  }

  private void drawBox(Graphics2D g, boolean enabled, int x, int y, int size) {
    g.setColor(enabled ? MetalLookAndFeel.getControlDarkShadow() : MetalLookAndFeel.getControlDisabled());
    g.drawRect(x, y, size, size);
  }

  private void drawCheckMark(Graphics2D g, boolean enabled, int x, int y, int size) {
    g.setColor(enabled ? UIManager.getColor("CheckBox.check") : MetalLookAndFeel.getControlDisabled());

    int rightSide = x + size;
    int bottomSide = y + size;
    // With x 3, y 3 and size 6, rightSide and bottomSide are 9, middleX is 5 and middleY is 4. The
    // first three lines draw the short stroke from 3,5–7 to 4,6–8, and the last three draw the
    // long stroke from 5,7–9 up to 9,3–5, so each stroke is three pixels thick.
    int middleX = y + size / 3;
    int middleY = x + size / 2 - 2;

    g.drawLine(x, middleX, middleY, bottomSide - 3);
    g.drawLine(x, middleX + 1, middleY, bottomSide - 2);
    g.drawLine(x, middleX + 2, middleY, bottomSide - 1);
    g.drawLine(middleY + 1, bottomSide - 2, rightSide, y);
    g.drawLine(middleY + 1, bottomSide - 1, rightSide, y + 1);
    g.drawLine(middleY + 1, bottomSide, rightSide, y + 2);
  }

  private void fillBackground(Graphics2D g, int x, int y, int size, boolean strong) {
    Color start, end;

    // strong is true only for state 2, which gives the darker gradient from shadow to highlight.
    if (strong) {
      start = MetalLookAndFeel.getControlShadow();
      end = MetalLookAndFeel.getControlHighlight();
    } else {
      start = MetalLookAndFeel.getControl();
      end = MetalLookAndFeel.getControlHighlight().brighter();
    }
    g.setPaint(new GradientPaint(x, y, start, x + size, y + size, end));
    g.fillRect(x, y, size, size);
  }

  private void drawFocusBorder(Graphics2D g, int x, int y, int size) {
    Stroke oldStroke = g.getStroke();
    try {
      g.setStroke(borderStroke);
      g.setPaint(GradientPainter.createShadowGradient(x, y, x + size, y + size));
      g.drawRect(x, y, size, size);
    } finally {
      g.setStroke(oldStroke);
    }
  }

}
