/*
 * Swing text-field UI delegate that paints the field's whole background itself: the look and
 * feel's "control" colour when the field is read-only or disabled, and the component's own
 * background otherwise. It also reports a preferred width one pixel wider than the basic delegate.
 */
package talvatra;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTextFieldUI;
import javax.swing.text.JTextComponent;

public final class BackgroundTextFieldUI extends BasicTextFieldUI
{
  public static final ComponentUI createUI(JComponent component) {
    return new BackgroundTextFieldUI();
  }

  /**
   * Public and static so any text component's painting can reuse it; it fills the component's full
   * bounds, insets included.
   */
  public static final void paintControlBackground(JTextComponent component, Graphics g) {
    Color color;
    if (!component.isEditable() || !component.isEnabled()) {
      color = UIManager.getColor("control");
    } else {
      color = component.getBackground();
    }
    g.setColor(color);
    g.fillRect(0, 0, component.getWidth(), component.getHeight());
  }

  public final void paintBackground(Graphics g) {
    paintControlBackground(getComponent(), g);
  }

  public final Dimension getPreferredSize(JComponent component) {
    Dimension size = super.getPreferredSize(component);
    size.width++;
    return size;
  }

}
