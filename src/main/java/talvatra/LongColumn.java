/*
 * Serves as a base for text columns that show one Long per WorkingCopyNode. A subclass supplies
 * getValue, and this class turns the values into sort order and display text.
 */
package talvatra;

public abstract class LongColumn extends TextColumnRenderer {
  public abstract Long getValue(WorkingCopyNode line);

  public LongColumn(final String title) {
    super(title);
  }

  public final int compare(
    final Object item1, final Object item2, final boolean isAscending) {
    final WorkingCopyNode line1;
    final WorkingCopyNode line2;
    line1 = (WorkingCopyNode)item1;
    line2 = (WorkingCopyNode)item2;
    final Long field1;
    field1 = getValue(line1);
    final Long field2;
    field2 = getValue(line2);
    // A null value becomes -1, so a missing value and a stored -1 behave the same: both sort first
    // and both display as empty.
    final long value1;
    if (field1 != null) {
      value1 = field1.longValue();
    } else {
      value1 = -1L;
    }
    final long value2;
    if (field2 != null) {
      value2 = field2.longValue();
    } else {
      value2 = -1L;
    }
    final int result;
    result = compareLongs(value1, value2);
    // compareLongs gives the ascending order, and compareIntDirectional then applies the requested
    // direction.
    return Comparators.compareIntDirectional(result, isAscending);
  }

  public final String toText(final Object item) {
    final WorkingCopyNode line;
    line = (WorkingCopyNode)item;
    final Long value;
    value = getValue(line);
    if (value == null) {
      return null;
    }
    // A stored -1 displays as empty text, just like null.
    if (value.longValue() == -1L) {
      return null;
    }
    return String.valueOf(value);
  }

  // -1 marks a missing value and sorts before all others.
  private static int compareLongs(final long value1, final long value2) {
    final int result;
    if (value1 == -1) {
      if (value2 == -1) {
        result = 0;
      } else {
        result = -1;
      }
    } else {
      // For example, (5, -1) gives 1 because the missing value sorts first, and (3, 7) gives -1.
      if (value2 == -1) {
        result = 1;
      } else if (value1 < value2) {
        result = -1;
      } else {
        if (value1 > value2) {
          result = 1;
        } else {
          result = 0;
        }
      }
    }
    return result;
  }
}
