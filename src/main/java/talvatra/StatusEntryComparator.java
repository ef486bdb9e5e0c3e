/*
 * Orders DirectoryStatusCollector objects by their root paths using the shared PathComparator; any
 * other type fails with ClassCastException.
 */
package talvatra;

import java.util.Comparator;

public final class StatusEntryComparator implements Comparator {

	private final Comparator comparator = PathComparator.getInstance();

  public int compare(Object o1, Object o2) {
    DirectoryStatusCollector statusCollector1 = (DirectoryStatusCollector)o1;
    DirectoryStatusCollector statusCollector2 = (DirectoryStatusCollector)o2;

    return comparator.compare(statusCollector1.root, statusCollector2.root);
  }
}
