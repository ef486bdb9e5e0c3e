package talvatra;

import javax.swing.event.TreeModelEvent;

/**
 * Root of the output tree, with its model and the tree view that shows it.
 */
public final class StatusTree extends ChildNode {
  public final NodeTreeModel model = new NodeTreeModel(this);
  public final ContextMenuTree treeView = new ContextMenuTree(model);

  {
    // Only the commands' entries show, not this root.
    treeView.setRootVisible(false);
    treeView.setShowsRootHandles(true);
    treeView.setCellRenderer(new ProjectIconRenderer());
    // The model's change events name this tree as their source.
    treeView.setupListeners();
  }

  public final void insert(int index, ChildNode node) {
    insertChild(index, node);
    model.fireNodesInserted(new TreeModelEvent(treeView, getTreePath(), new int[]{index}, new Object[]{node}));
  }
}
