package talvatra;

import java.util.Date;
import java.util.SortedSet;

/**
 * The time measure: places a line by its revision's date between the earliest and the latest date
 * of the collection, from 0 to 1. A line without a date is placed at 0.
 */
public final class TimeSpanMeasure implements Measurable {
  private long first;
  private long span = 1;

  public final float measure(AnnotatedLine entry) {
    if (entry.date == null) {
      return 0;
    }
    return (float) (entry.date.getTime() - first) / span;
  }

  public final void apply(ItemCollection revisions) {
    SortedSet dates = revisions.getDates();
    if (dates.isEmpty()) {
      return;
    }
    first = ((Date) dates.first()).getTime();
    span = Math.max(1, ((Date) dates.last()).getTime() - first);
  }
}
