/*
 * Label provider for a column titled "Name" over Named values. It shows the name as text, orders
 * rows with FileUtils.compareNames in the requested direction, and leaves the icon choice to
 * subclasses.
 */
package talvatra;

import javax.swing.Icon;

public abstract class NameRenderer extends AbstractLabelProvider {
  public abstract Icon getIconFor(Named item);

  public NameRenderer() {
    super("Name");
  }

  public final int compare(Object o, Object o1, boolean z) {
    // Assumes both values are Named; any other type throws ClassCastException, unlike getCellIcon,
    // which checks first.
    Named l = (Named) o;
    Named l1 = (Named) o1;
    int compareNames = FileUtils.compareNames(l.getName(), l1.getName());
    return Comparators.compareIntDirectional(compareNames, z);
  }

  /**
   * Values that are not a Named get no icon.
   */
  public final Icon getCellIcon(Object o) {
    if (o instanceof Named) {
      return getIconFor((Named) o);
    }
    return null;
  }

  public final String formatValue(Object o) {
    Named l = (Named) o;
    return l.getName();
  }
}
