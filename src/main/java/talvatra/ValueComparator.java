package talvatra;

import java.util.Comparator;

/**
 * Orders LogEntry4 values by revision. Any other type throws ClassCastException.
 */
public final class ValueComparator implements Comparator
{
  public final int compare(Object value1, Object value2) {
    LogEntry4 z1 = (LogEntry4) value1;
    LogEntry4 z2 = (LogEntry4) value2;
    return Comparators.compareLongs(z1.revision, z2.revision);
  }
}
