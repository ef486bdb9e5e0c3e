package talvatra;

import javax.swing.Icon;
import javax.swing.table.TableCellRenderer;

/**
 * Left-aligned text column titled by the constructor label. Subclasses turn cells into text in
 * label; rows are ordered by that text unless compare is overridden.
 */
public abstract class ColumnRenderer extends IconTextCellRenderer implements ObjectLabeler {
  private final String title;

  public ColumnRenderer(String title) {
    super(Alignment.LEFT);
    Preconditions.checkNotNull((Object) title);
    this.title = title;
  }

  public final String getTitle() {
    return title;
  }

  public final TableCellRenderer getRenderer() {
    return this;
  }

  public final String getCellText(Object value, int row) {
    return value == null ? "" : label(value);
  }

  public Icon getCellIcon(Object value) {
    return null;
  }

  public int compare(Object o1, Object o2, boolean ascending) {
    return Comparators.compareIntDirectional(Comparators.compareNullsLast(o1 == null ? "" : label(o1), o2 == null ? "" : label(o2)), ascending);
  }
}
