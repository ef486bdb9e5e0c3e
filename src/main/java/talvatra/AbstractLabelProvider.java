/*
 * Base for column label providers that serve as their own table cell renderer and turn values into
 * text through the inherited formatValue. Subclasses fix the column title at construction and
 * inherit a sort order based on that same formatted text.
 */
package talvatra;

import javax.swing.Icon;
import javax.swing.table.TableCellRenderer;

public abstract class AbstractLabelProvider extends TextCellRenderer implements ObjectLabeler {
  private final String title;

  public AbstractLabelProvider(String title) {
    Preconditions.checkNotNull((Object) title);
    this.title = title;
  }

  public final String getTitle() {
    return this.title;
  }

  public final TableCellRenderer getRenderer() {
    return this;
  }

  public final String label(Object label) {
    if (label == null) {
      return "";
    }

    return formatValue(label);
  }

  /**
   * A null value becomes an empty string before comparing, so null and a value whose formatted
   * text is empty sort as equal. The ascending flag is applied by compareIntDirectional after the
   * null-aware comparison.
   */
  public int compare(Object o1, Object o2, boolean ascending) {
    int comparison = Comparators.compareIntDirectional(Comparators.compareNullsLast(toStringOrEmpty(o1), toStringOrEmpty(o2)), ascending);
    return comparison;
  }

  public Icon getCellIcon(Object object) {
    return null;
  }

  private String toStringOrEmpty(Object object) {
    if (object != null) {
      String string = formatValue(object);
      return string;
    }
    return "";
  }
}
