/*
 * Splits the items into one group per key. groupKey reduces each item's last-modified time with
 * startOf at the hour-of-day field, and items with equal keys are collected in input order. Each
 * group becomes a child carrying its key and labelled with the key's date in the default medium
 * format.
 */
package talvatra;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Level of the log tree that groups the transactions by the day they were made.
 */
public final class DateGrouper extends AbstractGroupingCommand {
  private static final Calendar calendar = Calendar.getInstance();

  public DateGrouper(final String name, final String icon) {
    super(name, icon);
  }

  public final ModelNode[] createChildren(final RootNode root, final ModelNode parent, final Object[] items) {
    final Map groups = new HashMap();
    for (int i = 0; i < items.length; ++i) {
      final TreeNode2 item = (TreeNode2)items[i];
      final Long day = new Long(groupKey(item.getLastModified()));
      List list = (List)groups.get(day);
      if (list == null) {
        list = new LinkedList();
        groups.put(day, list);
      }
      list.add(item);
    }
    // The groups come out in HashMap order, not by date. An empty items array gives an empty
    // result.
    final ModelNode[] result = new ModelNode[groups.size()];
    int resultIdx = 0;
    for (final Long day : (Set<Long>)groups.keySet()) {
      final List list = (List)groups.get(day);
      final String label = DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(day.longValue()));
      result[resultIdx++] = createGroup(root, parent, list.toArray(new Object[list.size()]), label, day.longValue());
    }
    return result;
  }

  protected final long groupKey(final long time) {
    return startOf(calendar, time, Calendar.HOUR_OF_DAY, 0);
  }
}
