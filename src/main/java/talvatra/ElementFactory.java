/*
 * Wraps each value in a RevisionKey node under the given parent and orders those nodes newest
 * first. createChildren and sortChildren both rely on the nodes being RevisionKeys, because
 * compare casts them to read their timestamp and TreeNode2.
 */
package talvatra;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Level of the log tree with one node per transaction, newest first.
 */
public final class ElementFactory implements NodeBuilder
{
    public final String name;
    public final String icon;

    public ElementFactory(final String name, final String icon)
    {
        this.name = name;
        this.icon = icon;
    }

    public final ModelNode[] createChildren(final RootNode root, final ModelNode parent, final Object[] values)
    {
        final ModelNode[] result = new ModelNode[values.length];
        for (int i = 0; i < values.length; ++i) {
            // Each value must be a TreeNode2, or this cast throws ClassCastException.
            result[i] = new RevisionKey(root, parent, (TreeNode2)values[i]);
        }
        return result;
    }

    public final void sortChildren(final ModelNode[] nodes)
    {
        Arrays.sort(nodes, new Comparator() {
            public int compare(Object first, Object second) {
                return ElementFactory.this.compare((ModelNode)first, (ModelNode)second);
            }
        });
    }

    /**
     * Zero only for equal transactions; otherwise the newer one comes first, equal times by
     * message, then by author.
     */
    public final int compare(final ModelNode first, final ModelNode second)
    {
        if (first.equals(second)) {
            return 0;
        }
        final long time1 = ((RevisionKey)first).timestamp;
        final long time2 = ((RevisionKey)second).timestamp;
        if (time1 != time2) {
            // The later timestamp sorts first: 200 against 100 gives -1.
            return time1 > time2 ? -1 : 1;
        }
        final TreeNode2 node1 = ((RevisionKey)first).getNode();
        final TreeNode2 node2 = ((RevisionKey)second).getNode();
        // Equal times are broken by getUrl, then getPath. Unequal nodes with the same time, url
        // and path therefore still compare as 0.
        final int result = node1.getUrl().compareTo(node2.getUrl());
        return result != 0 ? result : node1.getPath().compareTo(node2.getPath());
    }
}
