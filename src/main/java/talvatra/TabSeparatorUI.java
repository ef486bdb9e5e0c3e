/*
 * A Metal tabbed-pane UI that paints each tab normally. On the tab just after the selected one, it
 * then draws a dark-to-light gradient at most 5 pixels deep along the tab's leading edge. createUI
 * is the factory hook Swing calls to create the delegate.
 */
package talvatra;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalTabbedPaneUI;

public final class TabSeparatorUI extends MetalTabbedPaneUI {
  public static final ComponentUI createUI(JComponent c) {
    return new TabSeparatorUI();
  }

  public final void paintTab(Graphics g, int tabPlacement, Rectangle rects[], int tabIndex, Rectangle iconRect, Rectangle textRect) {
    super.paintTab(g, tabPlacement, rects, tabIndex, iconRect, textRect);
    Graphics2D g2 = (Graphics2D) g;
    Rectangle tabRect = rects[tabIndex];

    int selectedIndex = tabPane.getSelectedIndex();
    // A separator is drawn only on the tab following the selected one. None is drawn when the
    // selected tab is the last one.
    if (tabIndex == selectedIndex + 1 && selectedIndex != tabPane.getTabCount() - 1) {
      paintSeparator(g2, tabPlacement, tabRect);
    }
  }

  private void paintSeparator(Graphics2D g2, int tabPlacement, Rectangle tabRect) {
    // 1 and 3 are SwingConstants.TOP and BOTTOM, where the gradient runs across x. Left or right
    // tabs shade the top edge instead. A tab only 3 pixels wide gets a 3-pixel gradient.
    if (tabPlacement == 1 || tabPlacement == 3) {
      GradientPainter.fillHorizontalGradient(g2, tabRect.x, tabRect.y, Math.min(tabRect.width, 5), tabRect.height, ShadowColors.darkShadow, ShadowColors.lightShadow);
    } else {
      GradientPainter.fillVerticalGradient(g2, tabRect.x, tabRect.y, tabRect.width, Math.min(tabRect.height, 5), ShadowColors.darkShadow, ShadowColors.lightShadow);
    }
  }
}
