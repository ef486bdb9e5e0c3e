package talvatra;

import javax.swing.Icon;

/**
 * The name column of the file table: the file's name with the icon of its state.
 */
public final class FileNameColumn extends ColumnRenderer {
  public FileNameColumn() {
    super("Name");
  }

  public final String label(Object node) {
    return ((WorkingCopyNode) node).getName();
  }

  public final Icon getCellIcon(Object node) {
    return node == null ? null : ((WorkingCopyNode) node).updateInfo.icon;
  }
}
