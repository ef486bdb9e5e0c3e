package talvatra;

import java.util.Comparator;

/**
 * Creates comparators.
 */
public final class OrderingFactory {
  /**
   * Compares Comparable objects by their natural order.
   */
  public static final Comparator naturalOrder() {
    return new Comparator() {
      public final int compare(Object o1, Object o2) {
        return ((Comparable)o1).compareTo(o2);
      }
    };
  }
}
