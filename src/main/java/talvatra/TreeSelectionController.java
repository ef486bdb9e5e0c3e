/*
 * Action context that follows a tree view. It fires a change on each tree selection change,
 * re-reads the tree's enabled state on any property change, and exposes the selected node. It
 * registers itself as a listener in the constructor and starts enabled. update stores a node and
 * root settings in public fields that listeners can read.
 */
package talvatra;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

public final class TreeSelectionController extends ActionContext
  implements TreeSelectionListener, PropertyChangeListener
{
  public final ColumnLayoutPanel treeView;
  public final OperationExecutor selectionModel;
  public ObservableFileNode node;
  public FileRootSettings path;

  public TreeSelectionController(ColumnLayoutPanel treeView,
    OperationExecutor selectionModel)
  {
    Preconditions.checkNotNull(treeView);
    Preconditions.checkNotNull(selectionModel);

    this.treeView = treeView;
    this.treeView.tree.addTreeSelectionListener(this);
    this.treeView.tree.addPropertyChangeListener(this);

    this.selectionModel = selectionModel;

    setEnabled(true);
  }

  public final void valueChanged(TreeSelectionEvent e)
  {
    fireChanged();
  }

  public final void propertyChange(PropertyChangeEvent e)
  {
    setEnabled(treeView.isTreeEnabled());
  }

  public final TreeNode2 getCurrentRevision()
  {
    return treeView.getSelectedNode();
  }

  /**
   * Both fields are assigned before fireChanged runs.
   */
  public final void update(ObservableFileNode node, FileRootSettings path)
  {
    this.node = node;
    this.path = path;

    fireChanged();
  }
}
