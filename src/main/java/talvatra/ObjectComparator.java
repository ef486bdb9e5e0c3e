package talvatra;

import java.util.Comparator;

/**
 * Compares Comparable values by their natural order and any other values by their text.
 */
public final class ObjectComparator implements Comparator {
  public final int compare(Object o1, Object o2) {
    if (o1 instanceof Comparable && o1.getClass().isInstance(o2)) {
      return ((Comparable) o1).compareTo(o2);
    }
    return String.valueOf(o1).compareTo(String.valueOf(o2));
  }
}
