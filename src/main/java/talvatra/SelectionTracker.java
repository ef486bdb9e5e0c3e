/*
 * Keeps a copy of a tree's selected nodes. The tree selection listener added in the constructor
 * recomputes the selection. fireChanged runs only when the newly read list differs from the stored
 * copy. getSingleSelection answers from that copy and returns a node only when exactly one is
 * selected.
 */
package talvatra;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

public final class SelectionTracker
    extends ActionContext
{
    /**
     * Starts empty, so getSingleSelection returns null until the first selection event.
     */
    private final List selectedItems = new ArrayList();
    public final ContextMenuTree tree;

    public SelectionTracker(ContextMenuTree tree)
    {
        Preconditions.checkNotNull(tree);

        this.tree = tree;
        this.tree.addTreeSelectionListener(new TreeSelectionListener()
        {
            public final void valueChanged(TreeSelectionEvent e)
            {
                onSelectionChanged(SelectionTracker.this);
            }
        });
    }

    public final ChildNode getSingleSelection()
    {
        return selectedItems.size() == 1
               ? (ChildNode)selectedItems.get(0)
               : null;
    }

    public final NodeTreeModel getSelectionModel()
    {
        return tree.getTreeModel();
    }

    private void refreshSelection()
    {
        List selectedNodes;
        // List equality depends on order, so the same nodes in a new order also count as a change.
        if ((selectedNodes = TreeSelections.selectedNodes(tree)).equals(selectedItems))
        {
            return;
        }
        // The copy is replaced in place, since the field itself is final.
        selectedItems.clear();
        selectedItems.addAll(selectedNodes);
        fireChanged();
    }

    public static final void onSelectionChanged(SelectionTracker tracker)
    {
        tracker.refreshSelection();
    }
}
