package talvatra;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;

/**
 * Helpers for menu bars and popup menus.
 */
public final class MenuUtil {
  private MenuUtil() {
  }

  /**
   * Adds the menu to the bar; its mnemonic comes from the assigner.
   */
  public static final void addMenu(JMenuBar bar, JMenu menu, MnemonicAssigner assigner) {
    bar.add(menu);
    assigner.addButton(menu);
  }

  public static final void addItem(JPopupMenu popup, AppAction action) {
    popup.add(ActionFactory.createMenuItem(action));
  }

  /**
   * Shows the popup with its top left corner at the bottom left corner of the component.
   */
  public static final void showBelow(Component component, JPopupMenu popup) {
    popup.show(component, 0, component.getHeight());
  }

  public static final void showPopup(JPopupMenu popup, Component component, Point point) {
    popup.show(component, point.x, point.y);
  }

  /**
   * True for the event that opens a popup menu on this platform, on an enabled component.
   */
  public static final boolean isPopupEvent(Component component, MouseEvent e) {
    return component.isEnabled() && e.isPopupTrigger();
  }
}
