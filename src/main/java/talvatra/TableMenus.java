package talvatra;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

/**
 * Gives a table a popup menu. The row under the mouse is selected before the menu shows.
 */
public final class TableMenus {
  private TableMenus() {
  }

  public static final void install(final BaseTable table, final JPopupMenu menu) {
    table.popupHolder = PopupMenuHolder.wrap(menu);
    table.addMouseListener(new MouseAdapter() {
      public final void mousePressed(MouseEvent e) {
        showPopup(e);
      }

      public final void mouseReleased(MouseEvent e) {
        showPopup(e);
      }

      private void showPopup(MouseEvent e) {
        if (!e.isPopupTrigger() || table.popupHolder == null) {
          return;
        }
        int row = table.rowAtPoint(e.getPoint());
        if (row >= 0 && !table.isRowSelected(row)) {
          TableRows.selectRow(table, row);
        }
        MenuUtil.showPopup(table.popupHolder.getMenu(table), table, e.getPoint());
      }
    });
  }
}
