package talvatra;

import javax.swing.Icon;

public abstract class NameRenderer extends AbstractLabelProvider {
  public abstract Icon getIconFor(NamedItem item);

  public NameRenderer() {
    super("Name");
  }

  /**
   * Orders items with FileUtils.compareNames; z selects the direction.
   */
  public final int compare(Object o, Object o1, boolean z) {
    NamedItem l = (NamedItem) o;
    NamedItem l1 = (NamedItem) o1;
    int compareNames = FileUtils.compareNames(l.getName(), l1.getName());
    return Comparators.compareIntDirectional(compareNames, z);
  }

  /**
   * Values that are not a NamedItem get no icon.
   */
  public final Icon getCellIcon(Object o) {
    if (o instanceof NamedItem) {
      return getIconFor((NamedItem) o);
    }
    return null;
  }

  public final String getValueText(Object o) {
    NamedItem l = (NamedItem) o;
    return l.getName();
  }
}
