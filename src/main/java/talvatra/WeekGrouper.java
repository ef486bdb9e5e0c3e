/*
 * Groups TreeNode2 items into one node per calendar week of their last-modified time.
 * createChildren buckets the items by the week start that groupKey gives, then builds one group
 * per bucket, labeled with the week number and year. The groups come out in HashMap order. All
 * methods share one static Calendar.
 */
package talvatra;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class WeekGrouper extends AbstractGroupingCommand {

  /**
   * The first day of the week used by groupKey comes from this calendar's default locale.
   */
  private static final Calendar calendar = Calendar.getInstance();

  public WeekGrouper(String id, String title) {
    super(id, title);
  }

  public ModelNode[] createChildren(RootNode rootNode, ModelNode parent, Object[] items) {
    Map weekMap = new HashMap();

    for (int i = 0; i < items.length; i++) {
      TreeNode2 listener = (TreeNode2)items[i];
      Long week = new Long(groupKey(listener.getLastModified()));
      List children = (List)weekMap.get(week);
      if (children == null) {
        children = new LinkedList();
        weekMap.put(week, children);
      }
      children.add(listener);
    }

    ModelNode[] weeks = new ModelNode[weekMap.size()];
    int weekIndex = 0;
    for (Iterator iterator = weekMap.keySet().iterator(); iterator.hasNext();) {
      Long week = (Long)iterator.next();

      List children = (List)weekMap.get(week);
      Object[] coveredItems = children.toArray(new Object[children.size()]);

      String label = formatWeek(week.longValue());
      // groupKey is applied again to the key to get the group's timestamp.
      long lastModified = groupKey(week.longValue());
      // Each group gets its bucket's items, the week label and the re-applied week key as its
      // time.
      weeks[weekIndex++] = createGroup(rootNode, parent, coveredItems, label, lastModified);
    }

    return weeks;
  }

  private static String formatWeek(long time) {
    calendar.setTimeInMillis(time);

    int year = calendar.get(Calendar.YEAR);
    int week = calendar.get(Calendar.WEEK_OF_YEAR);

    // A week 1 that falls in a month after January belongs to the next year, and a week 52 or 53
    // in January belongs to the previous one; for example, a week starting in late December that
    // counts as week 1 is labeled with the following year.
    if (week == 1 && calendar.get(Calendar.MONTH) > 0) {
      ++year;
    }
    else if (week >= 52 && calendar.get(Calendar.MONTH) == 0) {
      --year;
    }

    // Single-digit weeks get a leading zero, so week 5 reads 05 followed by a comma and the year.
    if (week < 10) {
      return new StringBuffer().append("0").append(week).append(", ").append(year).toString();
    }
    else {
      return new StringBuffer().append(week).append(", ").append(year).toString();
    }
  }

  protected final long groupKey(long time) {
    // Passes the calendar's first weekday as the DAY_OF_WEEK value to startOf.
    return startOf(calendar, time, Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
  }
}
