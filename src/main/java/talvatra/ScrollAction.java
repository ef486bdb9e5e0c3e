package talvatra;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;
import javax.swing.text.Keymap;

/**
 * Scrolls the view by one line up or down without moving the caret; bound to Up and Down with the
 * platform shortcut modifier.
 */
public final class ScrollAction extends TextComponentAction {

  public static void install(Keymap keymap) {
    keymap.addActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_UP, Accelerators.modifierMask), new ScrollAction("scroll-up", -1));
    keymap.addActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, Accelerators.modifierMask), new ScrollAction("scroll-down", 1));
  }

  private final int direction;

  private ScrollAction(String name, int direction) {
    super(name);
    this.direction = direction;
  }

  public void performAction(JTextComponent component) {
    Rectangle visible = component.getVisibleRect();
    int lineHeight = component.getFontMetrics(component.getFont()).getHeight();
    visible.y = Math.max(0, visible.y + direction * lineHeight);
    component.scrollRectToVisible(visible);
  }
}
