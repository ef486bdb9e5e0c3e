package talvatra;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * The selection of a tree and table panel as a change source: the selected tree row, and the
 * table row that is selected alone. Every change of either fires.
 */
public class TreeSelectionTracker extends ActionContext implements TreeSelectionListener {
  private final TreeTablePanel panel;
  private final TableSelectionTracker tableSelection;

  public TreeSelectionTracker(TreeTablePanel panel) {
    this.panel = panel;
    this.tableSelection = new TableSelectionTracker(panel.getTableView());
    this.tableSelection.addListener(new ActionContextListener() {
      public void accept(ActionContext event) {
        fireChanged();
      }
    });
  }

  public final void valueChanged(TreeSelectionEvent e) {
    fireChanged();
  }

  /**
   * True while exactly one table row is selected; it then stands for the selection.
   */
  public final boolean isFolderSelected() {
    return this.tableSelection.getSelectedObject() != null;
  }

  public final Object getSelectedObject() {
    return this.tableSelection.getSelectedObject();
  }

  /**
   * The selected tree row, or null.
   */
  public final RowNavigator getSelectedRow() {
    Object selected = this.panel.getTree().getLastSelectedPathComponent();
    return selected instanceof NodeRef ? ((NodeRef) selected).value : null;
  }
}
