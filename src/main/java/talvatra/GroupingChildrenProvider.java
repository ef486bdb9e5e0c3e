/*
 * Groups tree values into child nodes keyed by the string TextUtils.nullToEmpty makes of each
 * value's getPath(). createChildren creates one ModelNode per distinct key, holding that key's
 * values. sortChildren then orders those nodes, because the HashMap yields the keys in no fixed
 * order.
 */
package talvatra;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Level of the log tree that groups the transactions by their author, in alphabetical order.
 */
public final class GroupingChildrenProvider implements NodeBuilder
{
    public final String name;
    public final String icon;

    public GroupingChildrenProvider(final String name, final String icon)
    {
        this.name = name;
        this.icon = icon;
    }

    public final ModelNode[] createChildren(final RootNode root, final ModelNode parent, final Object[] values)
    {
        // Each key maps to a LinkedList that receives its values by appending, so values keep
        // their input order within a group.
        final Map groups = new HashMap();
        for (int i = 0; i < values.length; ++i) {
            // Every element of values must be a TreeNode2, or the cast throws ClassCastException.
            final String author = TextUtils.nullToEmpty(((TreeNode2)values[i]).getPath());
            List list = (List)groups.get(author);
            if (list == null) {
                list = new LinkedList();
                groups.put(author, list);
            }
            list.add(values[i]);
        }
        // The array is sized to the number of distinct keys, so an empty values array yields an
        // empty result.
        final ModelNode[] result = new ModelNode[groups.size()];
        int resultIdx = 0;
        for (final Iterator it = groups.keySet().iterator(); it.hasNext();) {
            final String author = (String)it.next();
            final List list = (List)groups.get(author);
            // Values reach their group's node as an Object array. For keys a, b, a, the key a gets
            // a two-element array holding the first and third values.
            result[resultIdx++] = new ModelNode(root, parent, list.toArray(new Object[list.size()]), author);
        }
        return result;
    }

    public final void sortChildren(final ModelNode[] nodes)
    {
        // The anonymous raw Comparator only casts its arguments and delegates to compare below.
        Arrays.sort(nodes, new Comparator() {
            public int compare(Object first, Object second) {
                return GroupingChildrenProvider.this.compare((ModelNode)first, (ModelNode)second);
            }
        });
    }

    public final int compare(final ModelNode first, final ModelNode second)
    {
        // String.compareTo orders by character code and is case-sensitive, so a label "Zoe" sorts
        // before "adam".
        return first.getLabel().compareTo(second.getLabel());
    }
}
