/*
 * Makes field-by-field copies of LineRange objects, singly or for a whole list, so the result
 * shares no list and no range with the input.
 */
package talvatra;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class StatusEntryCopier
{
  public static final List copyAll(List ranges)
  {
    List copies = new ArrayList();

    for (Iterator iterator = ranges.iterator(); iterator.hasNext(); ) {
      LineRange range = (LineRange)iterator.next();
      copies.add(copy(range));
    }

    return copies;
  }

  public static final LineRange copy(LineRange range)
  {
    return new LineRange(range.startA, range.endA, range.startB, range.endB);
  }
}
