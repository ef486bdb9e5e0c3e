package talvatra;

import java.awt.Component;

import javax.swing.MenuElement;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicPopupMenuUI;

/**
 * Base of the look and feel's popup menu UI, with the keyboard navigation helpers of the menu
 * actions.
 */
public abstract class BasePopupMenuUI extends BasicPopupMenuUI {

  /**
   * Keeps the component that had the focus before a menu took it.
   */
  public static final class Owner {
    private Component lastFocused;

    public static void restoreFocus(Owner owner, Component opposite) {
      owner.lastFocused = opposite;
    }
  }

  /**
   * The next usable element after fromIndex (before it when forward is false), wrapping around at
   * the ends; -1 starts at the first (or last) element. Null when no element is usable.
   */
  public static final MenuElement findElement(MenuElement[] elements, int fromIndex, boolean forward) {
    int n = elements.length;
    for (int step = 1; step <= n; step++) {
      int i = forward ? fromIndex + step : (fromIndex < 0 ? n : fromIndex) - step;
      i = ((i % n) + n) % n;
      if (i != fromIndex && isUsable(elements[i])) {
        return elements[i];
      }
    }
    return null;
  }

  /**
   * As above, starting from the given element; null when it is not among the elements.
   */
  public static final MenuElement findElement(MenuElement[] elements, MenuElement current, boolean forward) {
    for (int i = 0; i < elements.length; i++) {
      if (elements[i] == current) {
        return findElement(elements, i, forward);
      }
    }
    return null;
  }

  private static boolean isUsable(MenuElement element) {
    Component c = element != null ? element.getComponent() : null;
    return c != null && c.isVisible() && (c.isEnabled() || UIManager.getBoolean("MenuItem.disabledAreNavigable"));
  }
}
