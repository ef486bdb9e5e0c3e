/*
 * Orders KeyedRecord objects by their key with the shared NameComparator; any other object type
 * throws ClassCastException.
 */
package talvatra;

import java.util.Comparator;

public final class RecordComparator implements Comparator {
  private final NameComparator comparator = NameComparator.getInstance();

  public final int compare(Object o, Object o1) {
    KeyedRecord left = (KeyedRecord) o;
    KeyedRecord right = (KeyedRecord) o1;
    return comparator.compare(left.key, right.key);
  }
}
