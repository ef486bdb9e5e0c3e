package talvatra;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * The change source of a change report's actions: the directory selected in the tree and either
 * the selected rows of its table or, without a row selection, all of them.
 */
public final class TargetedOperation extends ActionContext {

  public final SelectionTable table;
  private final TreeTablePanel tree;

  public TargetedOperation(TreeTablePanel tree, ProjectController controller, DocumentCache state) {
    Preconditions.checkNotNull(tree);
    this.tree = tree;
    this.table = tree.getTableView();

    tree.getTree().addTreeSelectionListener(new TreeSelectionListener() {
      public final void valueChanged(TreeSelectionEvent e) {
        fireChanged();
      }
    });
    this.table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
      public final void valueChanged(ListSelectionEvent e) {
        fireChanged();
      }
    });
  }

  public final boolean isSelectedOnly() {
    return this.table.getSelectedRowCount() > 0;
  }

  /**
   * The directory shown in the table, or null.
   */
  public final RowNavigator getNode() {
    ChildNode node = TreeSelections.getSelectedNode(this.tree.getTree());
    return node instanceof NodeRef ? ((NodeRef) node).value : null;
  }
}
