/*
 * Window menu for one application frame, rebuilt each time it opens from the registry of top-level
 * windows and their children. The current window's actions come first. Separate groups follow: the
 * current top-level window with its children, then each other top-level window with its children.
 * Top-level windows and children are sorted by title. Every window entry is an
 * ActivateWindowAction, and the frame that owns the menu is left out.
 */
package talvatra;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

public final class WindowMenu extends JMenu {

  private final BaseFrame frame;
  private final ApplicationFrame currentWindow;
  private final AppModel appModel;

  public WindowMenu(BaseFrame frame, ApplicationFrame currentWindow) {
    Preconditions.checkNotNull(frame);
    Preconditions.checkNotNull(currentWindow);
    this.frame = frame;
    this.currentWindow = currentWindow;
    appModel = AppModel.getInstance();

    setText(WindowMenuStrings.getTitle());
    // Rebuilt each time it opens, so it lists the windows open at that moment.
    addMenuListener(new MenuListener() {
      public void menuSelected(MenuEvent e) {
        rebuild();
      }

      public void menuDeselected(MenuEvent e) {
      }

      public void menuCanceled(MenuEvent e) {
      }
    });
  }

  public void rebuild() {
    TreeNodeRegistry w = appModel.registry;

    List toplevel = new ArrayList(w.getTargets());
    // The current window is removed because it already gets its own group right after the actions.
    toplevel.remove(currentWindow);
    Collections.sort(toplevel, new WindowTitleComparator(null));

    // All old items are dropped first, so nothing from an earlier opening remains.
    removeAll();
    MenuBuilder l = new MenuBuilder(this, false);
    for (Iterator i = appModel.getWindowActions(currentWindow).iterator(); i.hasNext();) {
      AppAction action = (AppAction)i.next();
      l.addItem(action);
    }
    // Marks a boundary between groups; a separator appears only if a later group adds an item.
    l.updateSeparatorState();
    addWindowItems(w, l, currentWindow, frame);
    l.updateSeparatorState();
    for (Iterator i = toplevel.iterator(); i.hasNext();) {
      ApplicationFrame topw = (ApplicationFrame)i.next();
      addWindowItems(w, l, topw, null);
      l.updateSeparatorState();
    }
    // Called for its side effect of assigning mnemonics to the rebuilt items.
    l.getMenu();
  }

  private static void addWindowItems(TreeNodeRegistry w, MenuBuilder l, ApplicationFrame root, BaseFrame excluded) {
    // With excluded null every root is listed; when excluded is the owning frame, that frame is
    // listed neither as a root nor as a child.
    if (root != excluded) {
      l.addItem(new ActivateWindowAction(root, null));
    }
    List childlist = new ArrayList(w.getChildren(root));
    childlist.remove(excluded);
    Collections.sort(childlist, new WindowTitleComparator(null));
    for (Iterator i = childlist.iterator(); i.hasNext();) {
      BaseFrame childw = (BaseFrame)i.next();
      l.addItem(new ActivateWindowAction(childw, null));
    }
  }


}
