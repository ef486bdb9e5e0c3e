/*
 * Root of a tree of ModelNodes whose levels are built by the NodeBuilder array children2, one
 * builder per depth. It keeps a set of SelectionListeners and turns model changes into
 * ArrayEvents. setChildren and setValues rebuild the nodes and fire a structure change. The two
 * build methods collect the affected nodes from base-class helpers, then fire changed, inserted
 * and removed events. The callbacks are named unusually: changed events go to onDeselect, inserted
 * to onCollapse, removed to onExpand and structure changes to onSelect.
 */
package talvatra;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RootNode extends ModelNode {

    /**
     * Indexed by depth plus one; the root's depth is -1, so children2[0] builds the first level.
     */
    public NodeBuilder[] children2;
    private Collection listeners;

    public RootNode() {
        super(null, null, ModelNode.NO_VALUES);
        children2 = new NodeBuilder[0];
    }

    public final void setChildren(NodeBuilder[] children) {

        this.children2 = children;
        clearChildren();

        fireStructureChanged();
    }

    public final String getLabel() {
        return "ROOT";
        
    }

    public final void setValues(Object[] os) {

        // A check by reference only: the same array returns early, while an equal but different
        // array still triggers a rebuild.
        if (os == values) {
            return;
        }
        storeValues(os);

        clearChildren();

        fireStructureChanged();
    }

    /**
     * A null listener is ignored, and the set is created on first use, so adding the same listener
     * twice keeps a single entry.
     */
    public final void addListener(SelectionListener listener) {
        if (listener == null)
            return;

        if (listeners == null)
            listeners = new HashSet();

        listeners.add(listener);
    }

    public final ModelNode[] buildChildNodes(Object[] os) {
        Map map = new HashMap();
        List pending = new LinkedList();
        // addValues fills map, keyed by parent, with lists of changed children, and fills pending
        // with alternating node and old-values entries.
        ModelNode[] nodes = addValues(os, map, pending);

        if (listeners == null)
            return nodes;

        // The child indices for each parent are sorted ascending separately from the children
        // array; children at positions 4 and 1 give indices {1, 4}.
        for (ModelNode node: (Set<ModelNode>)map.keySet()) {
            ModelNode[] children = (ModelNode[]) ((List) map.get(node)).toArray(new ModelNode[0]);
            List order = new ArrayList(children.length);
            int[] indices = new int[children.length];

            for (int i = 0; i < children.length; i++) {
                ModelNode child = children[i];

                order.add(new Integer(node.indexOfChild(child)));
            }

            Collections.sort(order);


            for (int i = 0; i < order.size(); i++) {
                indices[i] = (Integer) order.get(i);
            }

            fireNodesChanged(new ArrayEvent(this, node, children, indices, null));
        }

        for (Iterator iterator = pending.iterator(); iterator.hasNext();) {
            // Each step consumes two entries: the node, then its previous values. A node with no
            // parent is reported at index 0.
            ModelNode node = (ModelNode) iterator.next();
            Object[] os1 = (Object[]) iterator.next();
            ModelNode parent;

            int index = (parent = node.parent) == null ? 0 : parent.indexOfChild(node);

            fireNodesRemoved(new ArrayEvent(this, parent, new ModelNode[]{node}, new int[]{index}, os1));
        }

        // When nothing changed and nothing is pending, the root itself is reported as removed,
        // carrying the new values.
        if (map.isEmpty() && pending.isEmpty()) {
            fireNodesRemoved(new ArrayEvent(this, null, new ModelNode[]{this}, new int[]{0}, os));
        }
        return nodes;
    }

    /**
     * refreshChildren fills map with removed children per parent, map1 with inserted children per
     * parent, and pending with node and old-values pairs. Removals are fired first, then
     * insertions with null indices, then the pending entries.
     */
    public final ModelNode[] buildChildNodesAndMoves(Object[] os) {
        Map map = new HashMap();
        Map map1 = new HashMap();
        HashMap map2 = new HashMap();
        List pending = new LinkedList();
        ModelNode[] nodes = refreshChildren(os, map2, map, map1, pending);

        if (listeners == null)
            return nodes;

        for (ModelNode node: (Set<ModelNode>)map.keySet()) {
            ModelNode[] children = (ModelNode[]) ((List) map.get(node)).toArray(new ModelNode[0]);
            List order = new ArrayList(children.length);
            int[] indices = new int[children.length];

            for (int i = 0; i < children.length; i++) {
                ModelNode child = children[i];

                order.add(new Integer(node.indexOfChild(child)));
            }

            Collections.sort(order);


            for (int i = 0; i < order.size(); i++) {
                indices[i] = (Integer) order.get(i);
            }

            fireNodesRemoved(new ArrayEvent(this, node, children, indices, null));
        }

        for (ModelNode node: (Set<ModelNode>)map1.keySet()) {
            ModelNode[] children = (ModelNode[]) ((List) map1.get(node)).toArray(new ModelNode[0]);
            fireNodesInserted(new ArrayEvent(this, node, children, null, null));
        }

        for (Iterator iterator = pending.iterator(); iterator.hasNext();) {
            ModelNode node = (ModelNode) iterator.next();
            Object[] os1 = (Object[]) iterator.next();

            ModelNode parent;

            int index = (parent = node.parent) == null ? 0 : parent.indexOfChild(node);

            fireNodesRemoved(new ArrayEvent(this, parent, new ModelNode[]{node}, new int[]{index}, os1));
        }
        return nodes;
    }


    /**
     * Returns the builder for the level below the node, or null past the last level. With three
     * builders, a node at depth 0 gets children2[1] and a node at depth 2 gets null.
     */
    public final NodeBuilder getNextSibling(ModelNode node) {
        if (this.children2 == null || node == null || node.getDepth() + 1 >= this.children2.length) {
            return null;
        }
        return children2[node.getDepth() + 1];
    }

    public final int getDepth() {
        return -1;
    }

    public final RootNode getSource() {
        return this;
    }

    public final void fireNodesChanged(ArrayEvent event) {

        if (listeners == null)
            return;

        HashSet set;
        // Iterates over a copy, so listeners added during dispatch do not affect the current loop.
        for (Iterator iterator = (set = new HashSet(listeners)).iterator(); iterator.hasNext();) {
            SelectionListener listener;

            (listener = (SelectionListener) iterator.next()).onDeselect(event);
        }
    }

    public final void fireNodesInserted(ArrayEvent event) {
        if (listeners == null)
            return;

        HashSet set;


        for (Iterator iterator = (set = new HashSet(listeners)).iterator(); iterator.hasNext();) {
            SelectionListener listener;

            (listener = (SelectionListener) iterator.next()).onCollapse(event);
        }
    }

    public final void fireNodesRemoved(ArrayEvent event) {

        if (listeners == null)
            return;

        HashSet set;
        for (Iterator iterator = (set = new HashSet(listeners)).iterator(); iterator.hasNext();) {
            SelectionListener listener;

            (listener = (SelectionListener) iterator.next()).onExpand(event);
        }
    }

    public final void fireStructureChanged() {
        if (listeners == null)
            return;
        Collection collection = new HashSet(listeners);

        ArrayEvent event = new ArrayEvent(this);
        for (Iterator iterator = collection.iterator();
             iterator.hasNext(); ((SelectionListener) iterator.next()).onSelect(event))
            ;
    }
}
