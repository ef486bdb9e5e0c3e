/*
 * Mouse listener that gives a table a one-item popup menu, built anew on each popup event, and
 * runs the action on a left double click while the action is enabled. The private constructor
 * makes install the only way to create one, and install also attaches it.
 */
package talvatra;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

/**
 * Gives a table a popup menu with one action, which a double click also runs.
 */
public final class PopupMenuSupport extends MouseAdapter {
  private final JTable table;
  private final AppAction action;

  public static final void install(JTable table, AppAction action) {
    table.addMouseListener(new PopupMenuSupport(table, action));
  }

  private PopupMenuSupport(JTable table, AppAction action) {
    this.table = table;
    this.action = action;
  }

  /**
   * Popup events are checked on both press and release, because platforms raise the popup trigger
   * on either one.
   */
  public final void mousePressed(MouseEvent e) {
    showPopup(e);
  }

  public final void mouseReleased(MouseEvent e) {
    showPopup(e);
  }

  public final void mouseClicked(MouseEvent e) {
    // A disabled action is not run by a double click; the table is the event's source.
    if (SwingUtilities.isLeftMouseButton(e) && e.getClickCount() == 2 && action.isEnabled()) {
      action.actionPerformed(new ActionEvent(table, ActionEvent.ACTION_PERFORMED, null));
    }
  }

  private void showPopup(MouseEvent e) {
    if (!MenuUtil.isPopupEvent(table, e)) {
      return;
    }
    JPopupMenu popup = new JPopupMenu();
    MenuUtil.addItem(popup, action);
    MenuUtil.showPopup(popup, table, e.getPoint());
  }
}
