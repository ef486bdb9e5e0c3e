/*
 * A base for left-aligned table cell renderers that show an icon and text, acting as its own
 * renderer and labeler under a fixed title.
 */
package talvatra;

import javax.swing.Icon;
import javax.swing.table.TableCellRenderer;

public abstract class TextIconRenderer extends IconTextCellRenderer implements ObjectLabeler {

  private final String name;

  public abstract Icon getCellIcon(Object value);

  public abstract String getText(Object value);

  public TextIconRenderer(String name) {
    super(Alignment.LEFT);
    Preconditions.checkNotNull(name);
    this.name = name;
  }

  public final String getTitle() {
    return name;
  }

  public final TableCellRenderer getRenderer() {
    return this;
  }

  public final String label(Object value) {
    // Null becomes an empty string, so getText never receives null; getCellText uses this and
    // ignores the row.
    return value == null ? "" : getText(value);
  }

  public final String getCellText(Object value, int row) {
    return label(value);
  }
}
