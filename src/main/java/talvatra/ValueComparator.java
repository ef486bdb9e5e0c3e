package talvatra;

import java.util.Comparator;

/**
 * Orders LogRevision values by revision. Any other type throws ClassCastException.
 */
public final class ValueComparator implements Comparator
{
  public final int compare(Object value1, Object value2) {
    LogRevision z1 = (LogRevision) value1;
    LogRevision z2 = (LogRevision) value2;
    return Comparators.compareLongs(z1.revision, z2.revision);
  }
}
