package talvatra;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Keeps a file table in step with a directory table by installing one listener on both selection
 * models. File table selections are remembered. A new directory selection reloads the file table
 * from that node's items, then tries to reselect the remembered item. Failing that, it selects the
 * first item with the same resource root, else row 0. Clearing the directory selection empties and
 * disables the file table.
 */
public final class SelectionSynchronizer implements ListSelectionListener {
  private final TreeTablePanel table;
  private final ProjectTableModel view;
  /**
   * The last row selected in the file table, kept across reloads so it can be found again among
   * the new items. It may be null.
   */
  private ItemBinding selected;

  public static final void install(TreeTablePanel tree, ProjectTableModel result) {
    SelectionSynchronizer synchronizer = new SelectionSynchronizer(tree, result);
    tree.getTableView().getSelectionModel().addListSelectionListener(synchronizer);
    result.table.getSelectionModel().addListSelectionListener(synchronizer);
  }

  private SelectionSynchronizer(TreeTablePanel view, ProjectTableModel result) {
    Preconditions.checkNotNull(view);
    Preconditions.checkNotNull(result);

    this.table = view;
    this.view = result;
  }

  public void valueChanged(ListSelectionEvent e) {
    if (e.getSource() == this.view.table.getSelectionModel())
      // Save selection from file table
      captureSelection();
    else {
      // Any other source must be the directory table's model, the only other model that install
      // registers with.
      Preconditions.check(e.getSource() == this.table.getTableView().getSelectionModel());
      // Update from directory table
      updateFromTable();
    }
  }

  /**
   * Attempts to restore a previous selection.
   *
   * @return true when the selection was restored.
   */
  private boolean restoreSelection() {
    if (this.selected == null)
      return false;

    ItemBinding info = findMatching(this.view, this.selected);
    if (info == null && isFirstMatch(this.view, this.selected))
      info = (ItemBinding)this.view.getItems().get(0);
    if (info == null)
      return false;

    TableRows.selectAndScroll(this.view.table, info);

    return true;
  }

  private void captureSelection() {
    this.selected = (ItemBinding)TableRows.getSelectedRow(this.view.table);
  }

  private void updateFromTable() {
    ListingNode lp = (ListingNode)TableRows.getSelectedRow(this.table.getTableView());
    if (lp == null) {
      // Selection cleared
      this.view.setItems(Collections.EMPTY_LIST);
      this.view.table.setEnabled(false);
    }
    else {
      this.view.table.setEnabled(true);

      // If setItems fires file-table selection events, captureSelection would replace selected, so
      // the old value is saved here and restored after the reload.
      ItemBinding old = this.selected;
      List items = lp.getItems();
      this.view.setItems(items);
      this.selected = old;

      if (restoreSelection())
        return;

      if (items.size() > 0)
        TableRows.selectRow(this.view.table, 0);
    }
  }

  private static ItemBinding findMatching(ProjectTableModel view, ItemBinding selected) {
    Iterator i = view.getItems().iterator();
    while (i.hasNext()) {
      ItemBinding ninfo = (ItemBinding)i.next();
      // A match needs the same resource root, plus the same item and index in its info. The item
      // is compared by identity.
      if (ninfo.resource.getRoot().equals(selected.resource.getRoot()))
        if (ninfo.getInfo().item == selected.getInfo().item && ninfo.getInfo().index == selected.getInfo().index)
          return ninfo;
    }
    return null;
  }

  private static boolean isFirstMatch(ProjectTableModel view, ItemBinding selected) {
    if (selected == null)
      return false;

    List current = view.getItems();
    if (current.isEmpty())
      return false;

    ItemBinding first = (ItemBinding)current.get(0);
    return first.resource.getRoot().equals(selected.resource.getRoot());
  }
}
