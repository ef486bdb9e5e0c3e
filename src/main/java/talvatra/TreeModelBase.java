/*
 * Keeps a current FileChanges item for the selected layout settings and mirrors entry store events
 * into two RootNode trees. setSelection hands the previous selection's state back to the mapper
 * before resolving the new one, and select reuses the stored selection, so setSelection must run
 * before select. Add and remove events are replayed through runOnUiThread, and an expand listener
 * rebuilds children of pendingChanges when the expanded node is the current node.
 */
package talvatra;

public abstract class TreeModelBase implements EntryStoreListener {

    private SelectionMapper model;

    private TableLayoutSettings selection;

    private ModelNode currentNode;

    public RootNode listeners;

    public RootNode pendingChanges;

    public FileChanges currentItem;

    public TreeModelBase(SelectionMapper model) {
        this.model = model;
        this.listeners = new RootNode();
        this.pendingChanges = new RootNode();

        this.listeners.addListener(new NoOpListener() {
            public final void onExpand(ArrayEvent event) {
                Object[] values;
                if ((values = event.values) != null) {
                    ModelNode node;
                    // When the event carries values, only the first expanded item is compared with
                    // the current node.
                    if ((node = event.items[0]) == TreeModelBase.currentNodeOf(TreeModelBase.this)) {
                        TreeModelBase.this.pendingChanges.buildChildNodes(values);
                    }
                }
                else {
                    // Without event values, the first item matching the current node supplies its
                    // own values and the search stops there.
                    for (int idx = 0; idx < event.items.length; idx++) {
                        if (event.items[idx] == TreeModelBase.currentNodeOf(TreeModelBase.this)) {
                            TreeModelBase.this.pendingChanges.buildChildNodesAndMoves(event.items[idx].values);

                            return;
                        }
                    }
                }
            }
        });
    }

    public final void select(FileChanges item) {
        int index = this.model.getGroupId(item);

        // The item's group id becomes the selection's row limit before the current item is
        // resolved again.
        this.selection.setMaxRows(index);

        this.currentItem = model.resolve(this.selection, this.listeners, this.pendingChanges);
    }

    public final FileChanges[] getItems() {
        return this.model.getAll();
    }

    public final void setSelection(TableLayoutSettings selection) {
        if (this.selection != null) {
            this.model.applyState(this.listeners, this.pendingChanges, this.selection);
        }

        this.selection = selection;

        currentItem = this.model.resolve(this.selection, this.listeners, this.pendingChanges);
    }

    public final void handleAdded(final EntryChange node) {
        runOnUiThread(new Runnable() {
            public final void run() {
                TreeModelBase.this.listeners.setValues(node.items);
            }
        });
    }

    public final void handleRemoved(final EntryChange node) {
        runOnUiThread(new Runnable() {
            public final void run() {
                TreeModelBase.this.listeners.buildChildNodes(node.items);
            }
        });
    }

    public abstract void runOnUiThread(Runnable task);

    public static final ModelNode currentNodeOf(TreeModelBase owner) {
        return owner.currentNode;
    }
}
