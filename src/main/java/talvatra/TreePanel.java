/*
 * Shows one item as the single root of a tree inside a scroll pane. select puts the item into the
 * root node, creating that node if needed, and rebuilds its children through a TreeModelUpdater
 * that asks the current ChildProvider. A null item hides the root and installs an empty ChildNode,
 * which getRootNode does not count as a root. After each change, the tree is enabled only while a
 * real root exists.
 */
package talvatra;

import javax.swing.JScrollPane;

public final class TreePanel {

    private final NodeTreeModel treeData;
    public final JScrollPane scrollPane;
    private ChildProvider selectionListener;
    private boolean selectable;

    public TreePanel(final IconProvider3 iconProvider) {
        this.treeData = new NodeTreeModel();
        this.selectable = true;
        Preconditions.checkNotNull(iconProvider);
        final ContextMenuTree tree;
        (tree = new ContextMenuTree(this.treeData)).setupListeners();
        tree.autoExpand = true;
        tree.setCellRenderer(new NodeRenderer3(iconProvider));
        tree.setSingleSelection();
        this.scrollPane = new ContextMenuProvider(this.getTree());
        this.selectionListener = NodeSorter.INSTANCE;
        // The panel starts empty, with the root hidden and the tree disabled until an item is
        // selected.
        this.setSelectedItem(null);
    }

    public final ContextMenuTree getTree() {
        return this.treeData.selectionModel;
    }

    public final NodeRef getRootNode() {
        final ChildNode root;
        // The placeholder ChildNode installed for a null item is not a NodeRef, so this returns
        // null in that case.
        if (!((root = this.treeData.root) instanceof NodeRef)) {
            return null;
        }
        return (NodeRef) root;
    }

    public final void setSelectionListener(final ChildProvider selectionListener) {
        Preconditions.checkNotNull(selectionListener);
        this.selectionListener = selectionListener;
    }

    public final RowNavigator getSelectedItem() {
        final Object lastSelectedPathComponent;
        if ((lastSelectedPathComponent = this.getTree().getLastSelectedPathComponent()) instanceof NodeRef) {
            final NodeRef node;
            return (node = (NodeRef) lastSelectedPathComponent).value;
        }
        return null;
    }

    public final void setSelectedItem(final RowNavigator item) {
        this.select(item, true);
    }

    public final void refresh() {
        final NodeRef root = this.getRootNode();
        // Re-applies the current root value to rebuild its children, then refreshes the tree's
        // look.
        this.select(root == null ? null : root.value, true);
        this.treeData.selectionModel.updateUI();
    }

    public final void select(final RowNavigator item, final boolean useCache) {
        if (item != null) {
            NodeRef root;
            if ((root = this.getRootNode()) != null) {
                root.setValue(item);
            } else {
                root = new NodeRef(item);
                this.treeData.setRoot(root);
            }
            this.getTree().setRootVisible(true);
            final TreeModelAdapter adapter = new TreeModelAdapter(this.selectionListener);
            final TreeModelUpdater updater;
            (updater = new TreeModelUpdater(this.treeData, adapter, LoadMode.SINGLE))
                .refresh(root);
            // Row 0 is the root, so when nothing is selected the root becomes selected.
            if (this.getSelectedItem() == null) {
                this.getTree().setSelectionRow(0);
            }
        } else {
            this.getTree().setRootVisible(false);
            this.treeData.setRoot(new ChildNode());
        }
        this.updateEnabledState();
    }

    private void updateEnabledState() {
        // This must run on the event dispatch thread. setEnabled is called only when the state
        // actually changes.
        EdtUtils.assertWindowEdt(this.getTree());
        final boolean enabled = this.selectable && this.getRootNode() != null;
        if (this.getTree().isEnabled() == enabled) {
            return;
        }
        this.getTree().setEnabled(enabled);
    }
}
