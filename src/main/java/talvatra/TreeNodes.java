/*
 * Finds every node in an XmlDocument whose name equals a given string. The tree is first flattened
 * breadth-first from the root, so matches come back in level order. Names are compared with
 * equals, so the match is exact and case-sensitive.
 */
package talvatra;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TreeNodes
{
    public static final List findByName(final XmlDocument model, final String name) {
        final List result = new ArrayList();
        for (final Iterator itr = flatten(model).iterator(); itr.hasNext();) {
            final NodeContainer node = (NodeContainer)itr.next();
            if (node.getName().equals(name)) {
                result.add(node);
            }
        }
        return result;
    }

    private static List flatten(final XmlDocument model) {
        final List unresolved = new ArrayList();
        unresolved.add(model.root);
        final List result = new ArrayList();
        while (!unresolved.isEmpty()) {
            // Taking from the front of the list and adding children at the back makes the walk
            // breadth-first.
            final NodeContainer group = (NodeContainer)unresolved.remove(0);
            result.add(group);
            for (final Iterator itr = group.iterator(); itr.hasNext();) {
                unresolved.add((NodeContainer)itr.next());
            }
        }
        return result;
    }
}
