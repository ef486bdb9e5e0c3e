package talvatra;

import java.util.Comparator;

/**
 * Orders rows by name and other values by their text, as file names are ordered.
 */
public final class NameComparator implements Comparator {
  public static final NameComparator INSTANCE = new NameComparator();

  public static final NameComparator getInstance() {
    return INSTANCE;
  }

  public final int compare(Object o1, Object o2) {
    return FileUtils.compareNames(nameOf(o1), nameOf(o2));
  }

  private static String nameOf(Object o) {
    return o instanceof RowNavigator ? ((RowNavigator)o).getName() : o.toString();
  }
}
