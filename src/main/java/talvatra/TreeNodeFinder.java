/*
 * Depth-first, pre-order search from the tree model's root for the node whose value is the given
 * item, returning the first match or null.
 */
package talvatra;

import java.util.Iterator;

/**
 * Finds the node in a tree for a given element.
 *
 *
 */
public final class TreeNodeFinder
{
    public static final ChildNode findNode(ContextMenuTree a_tree, RowNavigator a_item)
    {
        NodeRef root = (NodeRef) a_tree.getModel().getRoot();
        return findNodeIn(root, a_item);
    }


    private static ChildNode findNodeIn(NodeRef a_node, RowNavigator a_item)
    {
        // Matches by reference identity, not equals, so an equal but distinct item is not found.
        if (a_node.value == a_item) {
            return a_node;
        }

        Iterator iterator = a_node.childIterator();
        while (iterator.hasNext()) {
            NodeRef child = (NodeRef) iterator.next();
            ChildNode node = findNodeIn(child, a_item);
            if (node != null) {
                return node;
            }
        }
        return null;
    }
}
