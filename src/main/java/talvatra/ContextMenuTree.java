/*
 * JTree that shows a context menu from a PopupMenuProvider on popup mouse events and can expand
 * nodes automatically. setupListeners must be called after construction: it links the model to the
 * tree, adds the expansion listener and enables mouse events so that processMouseEvent receives
 * them. When autoExpand is on, each user expansion expands further down through expandNode. The
 * expansionDepth counter keeps expansions made by this class from triggering that listener again.
 */
package talvatra;

import java.awt.AWTEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Iterator;

import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public final class ContextMenuTree
    extends JTree
{
    // Constants -----------------------------------------------------------------------------------

    private static final FileTreeCellRenderer defaultRenderer = new FileTreeCellRenderer();

    // Attributes ----------------------------------------------------------------------------------

    public PopupMenuProvider popupProvider;
    public boolean autoExpand;

    /**
     * Greater than zero while this class is expanding paths itself. In that state expandNode
     * returns at once, so the expansion events fired by expandPath do not recurse.
     */
    private transient int expansionDepth;

    // Constructors --------------------------------------------------------------------------------

    public ContextMenuTree(NodeTreeModel model)
    {
        super(model);

        setCellRenderer(defaultRenderer);
    }

    // JTree implementation ------------------------------------------------------------------------

    public final void processMouseEvent(MouseEvent e)
    {
        // The popup is handled before the event reaches JTree, and showPopup consumes the event
        // once the menu is shown.
        if (MenuUtil.isPopupEvent(this, e)) {
            showPopup(e);
        }

        super.processMouseEvent(e);
    }

    public final void setCellRenderer(TreeCellRenderer renderer)
    {
        super.setCellRenderer(renderer);
    }

    // Public --------------------------------------------------------------------------------------

    public final NodeTreeModel getTreeModel()
    {
        return (NodeTreeModel) getModel();
    }

    public final void setupListeners()
    {
        getTreeModel().setSelectionModel(this);

        addTreeExpansionListener(new TreeExpansionListener()
        {
            public final void treeExpanded(TreeExpansionEvent treeExpansionEvent)
            {
                if (ContextMenuTree.isAutoExpand(ContextMenuTree.this)) {

                    TreePath treePath = treeExpansionEvent.getPath();
                    ContextMenuTree.this.expandNode(treePath, false);
                }
            }

            public final void treeCollapsed(TreeExpansionEvent treeExpansionEvent)
            {
            }
        }
        );

        enableEvents(AWTEvent.MOUSE_EVENT_MASK);
    }

    public final void setSingleSelection()
    {
        getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    }

    public final void expandNode(TreePath treePath, boolean expandAll)
    {
        if (expansionDepth > 0) {
            return;
        }

        ChildNode expand = (ChildNode) treePath.getLastPathComponent();

        expansionDepth++;

        try {
            expandChildren(expand, expandAll);
        }
        finally {
            expansionDepth--;
        }
    }

    /**
     * Expands root and its non-leaf descendants down to the given number of levels. Depth 1
     * expands only root, depth 2 also each non-leaf child, and depth 3 their non-leaf children as
     * well. A depth below 1 does nothing.
     */
    public final void expandToDepth(ChildNode root, int depth)
    {
        if (depth < 1) {
            return;
        }

        // The guard is raised only around expandPath, so each recursive call below raises it again
        // for its own node.
        expansionDepth++;

        try {
            expandPath(root.getTreePath());
        }
        finally {
            expansionDepth--;
        }

        if (depth < 2) {
            return;
        }

        for (Iterator iterator = root.childIterator(); iterator.hasNext();) {
            ChildNode child = (ChildNode) iterator.next();

            if (getTreeModel().isLeaf(child)) {
                continue;
            }

            expandToDepth(child, depth - 1);
        }
    }

    // Private -------------------------------------------------------------------------------------

    private void expandChildren(ChildNode parent, boolean expandAll)
    {
        expandPath(parent.getTreePath());

        TreeModel model = getModel();

        int count = model.getChildCount(parent);

        if (count == 0) {
            return;
        }

        // Without expandAll, expansion continues only down chains of single children. For a node a
        // whose only child b has children c and d, a and b are expanded and c and d stay
        // collapsed.
        if (!expandAll && count > 1) {
            return;
        }

        for (int i = 0; i < count; i++) {
            ChildNode child = (ChildNode) model.getChild(parent, i);

            if (model.isLeaf(child)) {
                continue;
            }

            expandChildren(child, expandAll);
        }
    }

    private void showPopup(MouseEvent event)
    {
        if (popupProvider == null) {
            return;
        }

        JPopupMenu popup = popupProvider.getPopupMenu(this);

        if (popup == null) {
            return;
        }

        requestFocusInWindow();

        // When the event has none of the bits in this platform-dependent mask set, synthetic
        // button 1 press, release and click events at the same point go straight to JTree's
        // handler. This skips this class's popup check, so the tree treats the popup click as a
        // plain left click before the menu opens.
        final int modifierMask = PlatformInfo.isMacOs() ? 1 : 3;

        if ((event.getModifiers() & modifierMask) == 0) {
            super.processMouseEvent(createSyntheticEvent(event, MouseEvent.MOUSE_PRESSED));
            super.processMouseEvent(createSyntheticEvent(event, MouseEvent.MOUSE_RELEASED));
            super.processMouseEvent(createSyntheticEvent(event, MouseEvent.MOUSE_CLICKED));
        }

        MenuUtil.showPopup(popup, this, event.getPoint());

        event.consume();
    }

    private MouseEvent createSyntheticEvent(MouseEvent event, int eventId)
    {
        return new MouseEvent(this, eventId, event.getWhen(), InputEvent.BUTTON1_MASK, event.getX(),
            event.getY(), 1, false);
    }

    // Static --------------------------------------------------------------------------------------

    public static final boolean isAutoExpand(ContextMenuTree tree)
    {
        return tree.autoExpand;
    }
}
