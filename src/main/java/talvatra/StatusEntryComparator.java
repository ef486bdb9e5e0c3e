package talvatra;

import java.util.Comparator;

/**
 * Orders collectors by root path only. Collectors with equal roots compare as equal.
 */
public final class StatusEntryComparator implements Comparator {

	private final Comparator comparator = PathComparator.getInstance();

  public int compare(Object o1, Object o2) {
    StatusCollector2 statusCollector1 = (StatusCollector2)o1;
    StatusCollector2 statusCollector2 = (StatusCollector2)o2;

    return comparator.compare(statusCollector1.root, statusCollector2.root);
  }
}
