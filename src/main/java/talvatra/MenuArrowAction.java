/*
 * Moves the menu selection up or down by rewriting the MenuSelectionManager's selected path. If
 * only a menu bar and a top-level menu are selected, it opens that menu's popup and selects an
 * element found with the static upFlag. If the path ends in a submenu's popup, it steps into that
 * popup; if the popup yields no element, it moves to the submenu's neighbour in the enclosing
 * popup. Otherwise it replaces the last path element with the sibling in the chosen direction,
 * falling back to a search from -1 when none is found.
 */
package talvatra;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;

public final class MenuArrowAction extends AbstractAction {
	public static boolean upFlag = true;
	public static boolean downFlag = false;

	public boolean down;

	public MenuArrowAction(boolean down) {
		this.down = down;
	}

	public void actionPerformed(ActionEvent e) {
		MenuSelectionManager defaultManager = MenuSelectionManager.defaultManager();
		MenuElement[] p = defaultManager.getSelectedPath();

		// Paths shorter than two elements are ignored, since every branch below reads p[1] or p[i
		// - 2].
		if (p.length < 2) return;

		int i = p.length;
		MenuElement[] nextPopup;

		// Example: [bar, menu] becomes [bar, menu, popup, element], or [bar, menu, popup] when the
		// popup yields no element.
		if (p[0] instanceof JMenuBar && p[1] instanceof JMenu && i == 2) {
			JPopupMenu popupMenu = ((JMenu) p[1]).getPopupMenu();
			MenuElement[] subElements = popupMenu.getSubElements();
			MenuElement subPopup = BasePopupMenuUI.findElement(subElements, -1, upFlag);

			if (subPopup != null) {
				nextPopup = new MenuElement[4];
				nextPopup[3] = subPopup;
			}
			else {
				nextPopup = new MenuElement[3];
			}

			// The optional fourth slot is filled before the copy; the array was already sized for
			// it above.
			System.arraycopy(p, 0, nextPopup, 0, 2);
			nextPopup[2] = popupMenu;
			defaultManager.setSelectedPath(nextPopup);
			return;
		}

		if (p[i - 1] instanceof JPopupMenu && p[i - 2] instanceof JMenu) {
			JMenu subMenu = (JMenu) p[i - 2];
			JPopupMenu popupMenu = subMenu.getPopupMenu();
			MenuElement[] subElements = popupMenu.getSubElements();
			MenuElement subPopup = BasePopupMenuUI.findElement(subElements, -1, down);

			if (subPopup != null) {
				nextPopup = new MenuElement[i + 1];
				System.arraycopy(p, 0, nextPopup, 0, i);
				nextPopup[i] = subPopup;
				defaultManager.setSelectedPath(nextPopup);
			}
			else {
				// i > 2 guarantees p[i - 3] exists. Example: [bar, menu, popup, sub, subPopup]
				// becomes [bar, menu, popup, neighbour], one element shorter.
				if (i > 2 && p[i - 3] instanceof JPopupMenu) {
					JPopupMenu superPopupMenu = (JPopupMenu) p[i - 3];
					MenuElement superSubElements[] = superPopupMenu.getSubElements();
					MenuElement superSubPopup = BasePopupMenuUI.findElement(superSubElements, subMenu, down);

					// If the search returns subMenu itself, the path is left unchanged.
					if (superSubPopup != null && superSubPopup != subMenu) {
						nextPopup = new MenuElement[i - 1];
						System.arraycopy(p, 0, nextPopup, 0, i - 2);
						nextPopup[i - 2] = superSubPopup;
						defaultManager.setSelectedPath(nextPopup);
					}
				}
			}

			return;
		}

		MenuElement element = p[i - 2];
		MenuElement menuElements[] = element.getSubElements();
		MenuElement subElement = BasePopupMenuUI.findElement(menuElements, p[i - 1], down);
		if (subElement == null) {
			subElement = BasePopupMenuUI.findElement(menuElements, -1, down);
		}

		if (subElement != null) {
			// The array from getSelectedPath is changed in place and passed back.
			p[i - 1] = subElement;
			defaultManager.setSelectedPath(p);
		}
	}
}
