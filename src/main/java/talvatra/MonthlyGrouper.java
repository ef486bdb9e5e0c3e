/*
 * Groups tree items by the month of their last-modified time and builds one group node per month,
 * labeled with the localized month name. Items go into lists in a map keyed by groupKey, and each
 * list keeps the items in input order. Each list then becomes one group.
 */
package talvatra;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MonthlyGrouper extends AbstractGroupingCommand
{
    /**
     * One Calendar is shared by every call and every instance; each use sets its time before
     * reading fields.
     */
    private static final Calendar calendar = Calendar.getInstance();

    public MonthlyGrouper(final String name, final String displayName)
    {
        super(name, displayName);
    }

    public final ModelNode[] createChildren(final RootNode filterNode, final ModelNode owner, final Object[] items)
    {
        final Map groups = new HashMap();
        for (int i = 0; i < items.length; ++i) {
            final TreeNode2 item = (TreeNode2)items[i];
            final Long month = new Long(groupKey(item.getLastModified()));
            List list = (List)groups.get(month);
            if (list == null) {
                list = new LinkedList();
                groups.put(month, list);
            }
            list.add(item);
        }
        final ModelNode[] result = new ModelNode[groups.size()];
        int resultIdx = 0;
        // Groups come out in HashMap iteration order, not sorted by date.
        for (final Long month2 : (Set<Long>)groups.keySet()) {
            final List list2 = (List)groups.get(month2);
            final Object[] groupItems = list2.toArray(new Object[list2.size()]);
            result[resultIdx++] = createGroup(filterNode, owner, groupItems, monthName(month2), month2);
        }
        return result;
    }

    private static int monthIndex(final long time) {
        calendar.setTimeInMillis(time);
        // Fields 1 and 2 are YEAR and the zero-based MONTH, so March 2020 gives 2020*12+2 = 24242;
        // monthName then takes 24242 % 12 = 2 and gets the name at index 2.
        return calendar.get(1) * 12 + calendar.get(2);
    }

    private static String monthName(final long time) {
        final int month = monthIndex(time) % 12;
        return new DateFormatSymbols().getMonths()[month];
    }

    protected final long groupKey(final long time) {
        // Items share a group exactly when startOf returns the same value for their times with
        // DAY_OF_MONTH and 1.
        return startOf(calendar, time, Calendar.DAY_OF_MONTH, 1);
    }
}
