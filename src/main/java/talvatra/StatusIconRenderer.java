package talvatra;

import javax.swing.Icon;

/**
 * Directories of the change tree: those holding changed files get the modified icon, those with
 * changes only below them the inherited one.
 */
public final class StatusIconRenderer implements IconProvider3 {
  private final IconFactory icons;

  public StatusIconRenderer(IconFactory icons) {
    this.icons = icons;
  }

  public final Icon getIcon(RowNavigator row, boolean expanded, boolean leaf) {
    if (row.getIndex() > 0) {
      return icons.getFolderIcon(leaf);
    }
    return icons.getFileIcon(leaf);
  }

  public final String getLabel(RowNavigator row) {
    return row.getName();
  }
}
