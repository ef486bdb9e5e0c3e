/*
 * Sorts entries into year groups by last-modified time. Entries sharing a groupKey value go into
 * one list, and each list becomes a group node labelled with that key's calendar year.
 */
package talvatra;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class YearGrouping extends AbstractGroupingCommand {
    /**
     * Shared by all instances and calls; yearOf sets its time before reading the year, and
     * groupKey passes it to startOf.
     */
    private static final Calendar calendar = Calendar.getInstance();

    public YearGrouping(String iconName, String name) {
        super(iconName, name);
    }

    public final ModelNode[] createChildren(RootNode s, ModelNode e, Object[] entries) {
        Map groupBySecond = new HashMap();
        for (int i = 0; i < entries.length; i++) {
            TreeNode2 si = (TreeNode2) entries[i];

            Long key = new Long(groupKey(si.getLastModified()));
            List groupedList;
            if ((groupedList = (List) groupBySecond.get(key)) == null) {
                groupedList = new LinkedList();
                groupBySecond.put(key, groupedList);
            }

            groupedList.add(si);
        }

        int o = 0;
        // One slot per distinct key; groups follow HashMap iteration order, not chronological
        // order.
        ModelNode[] groups = new ModelNode[groupBySecond.size()];
        for (Iterator i = groupBySecond.keySet().iterator(); i.hasNext();) {
            Long key;
            List branches = (List) groupBySecond.get(key = (Long) i.next());
            Object[] subBranches = branches.toArray(new Object[branches.size()]);

            // The label uses the year of the key itself, not of any entry.
            int l = yearOf(key.longValue());

            groups[o++] = createGroup(s, e, subBranches, "Year " + l, key.longValue());
        }

        return groups;
    }

    private static int yearOf(long i) {
        calendar.setTimeInMillis(i);
        int r;
        return r = calendar.get(Calendar.YEAR);
    }

    protected final long groupKey(long time) {
        return startOf(calendar, time, Calendar.DAY_OF_YEAR, 1);
    }
}
