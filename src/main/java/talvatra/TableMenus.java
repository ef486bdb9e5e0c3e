package talvatra;

import javax.swing.JPopupMenu;

/**
 * Gives a table a popup menu, which the table shows on its rows and its scroll pane below them.
 */
public final class TableMenus {
  private TableMenus() {
  }

  public static final void install(final BaseTable table, final JPopupMenu menu) {
    table.popupHolder = PopupMenuHolder.wrap(menu);
  }
}
