/*
 * Swing editor-pane look that paints text with text and shape antialiasing both turned on, then
 * restores the hints the graphics context had before. Swing calls createUI to get an instance and
 * paintSafely on each repaint.
 */
package talvatra;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicEditorPaneUI;

/**
 * Enables antialiased text rendering.
 */
public final class AntialiasedEditorPaneUI extends BasicEditorPaneUI {
  /**
   * Returns a fresh instance for each component; the argument is not read.
   */
  public static final ComponentUI createUI(JComponent c) {
    return new AntialiasedEditorPaneUI();
  }

  public final void paintSafely(Graphics g) {
    Graphics2D g2 = (Graphics2D)g;

    // Both old hints are saved so the shared Graphics goes back to the caller's state, even if
    // painting throws.
    Object antialiasValue = g2.getRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING);
    Object maxAntialiasValue = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);

    g2.setRenderingHint(
      RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    g2.setRenderingHint(
      RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

    try {
      super.paintSafely(g);
    } finally {
      g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, antialiasValue);
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, maxAntialiasValue);
    }
  }
}
