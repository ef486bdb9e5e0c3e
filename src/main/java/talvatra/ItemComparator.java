package talvatra;

import java.util.Comparator;

/**
 * Orders the changed paths of a transaction by path.
 */
public final class ItemComparator implements Comparator {
  public final int compare(Object o1, Object o2) {
    return Comparators.compareNullsLast(((Descriptor) o1).getPath(), ((Descriptor) o2).getPath());
  }
}
