/*
 * Rewrites the menu selection path in two directions chosen by down. When down equals upFlag, it
 * closes an open submenu that is not top-level by cutting the path at its popup. Otherwise it
 * opens the submenu that ends the path and selects an element inside it. When neither case
 * applies, it switches to the neighbouring top-level menu of the menu bar, keeping a popup open if
 * one was open.
 */
package talvatra;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;

public final class MenuBackAction extends AbstractAction {
	public static boolean upFlag = false;
	public static boolean downFlag = true;

	public boolean down;

	public MenuBackAction(boolean down) {
		this.down = down;
	}

	public void actionPerformed(ActionEvent e) {
		MenuSelectionManager defaultManager = MenuSelectionManager.defaultManager();
		MenuElement[] p = defaultManager.getSelectedPath();
		int i = p.length;

		// upFlag is false, so this branch runs for down == false.
		if (down == upFlag) {
			if (i > 2) {
// the popup is either the last or the second to last path element
				int popupIndex = i - 1;
				if (!(p[popupIndex] instanceof JPopupMenu)) {
					popupIndex--;
				}

				// The cast relies on the element before a popup being a JMenu. Example: [bar,
				// menu, popup, sub, subPopup] has popupIndex 4 and becomes [bar, menu, popup,
				// sub].
				if (p[popupIndex] instanceof JPopupMenu && !((JMenu) p[popupIndex - 1]).isTopLevelMenu()) {
					MenuElement nextPopup[] = new MenuElement[popupIndex];
					System.arraycopy(p, 0, nextPopup, 0, popupIndex);
					defaultManager.setSelectedPath(nextPopup);
					return;
				}
			}
		}
		else {
			// A top-level menu is left to the menu-bar step below. Example: [bar, menu, popup,
			// sub] becomes [bar, menu, popup, sub, subPopup, element], or five elements when the
			// popup yields none.
			if (i > 0 && p[i - 1] instanceof JMenu && !((JMenu) p[i - 1]).isTopLevelMenu()) {
				JMenu subMenu = (JMenu) p[i - 1];
				JPopupMenu popupMenu = subMenu.getPopupMenu();
				MenuElement[] subElements = popupMenu.getSubElements();
				MenuElement subPopup = BasePopupMenuUI.findElement(subElements, -1, true);
				MenuElement[] nextPopup;

				if (subPopup != null) {
					nextPopup = new MenuElement[i + 2];
					nextPopup[i + 1] = subPopup;
				}
				else {
					nextPopup = new MenuElement[i + 1];
				}

				System.arraycopy(p, 0, nextPopup, 0, i);
				nextPopup[i] = popupMenu;
				defaultManager.setSelectedPath(nextPopup);
				return;
			}
		}

		// i == 2 means no popup was open, so only the menu is swapped. Otherwise the new menu's
		// popup becomes the third element and anything deeper is dropped.
		if (i > 1 && p[0] instanceof JMenuBar) {
			MenuElement last = p[1];
			MenuElement next = BasePopupMenuUI.findElement(p[0].getSubElements(), last, down);
			if (next != null && next != last) {
				MenuElement nextPopup[];
				if (i == 2) {
					nextPopup = new MenuElement[2];
					nextPopup[0] = p[0];
					nextPopup[1] = next;
				}
				else {
					nextPopup = new MenuElement[3];
					nextPopup[0] = p[0];
					nextPopup[1] = next;
					nextPopup[2] = ((JMenu) next).getPopupMenu();
				}

				defaultManager.setSelectedPath(nextPopup);
			}
		}
	}
}
