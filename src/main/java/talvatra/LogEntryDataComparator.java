package talvatra;

import java.util.Comparator;

/**
 * Orders log entries by revision, oldest first.
 */
public final class LogEntryDataComparator implements Comparator {
  public final int compare(Object o1, Object o2) {
    return Comparators.compareLongs(((LogEntryData) o1).revision, ((LogEntryData) o2).revision);
  }
}
