/*
 * Base for an action that depends on the selection in two linked tables. It listens to both
 * selection models and stays enabled only while the subclass's createSelection yields a pair for
 * the current rows. Running it selects and scrolls to the primary row named by the pair's context.
 * When a handler is present, it also selects and scrolls to the secondary row bound to that
 * handler.
 */
package talvatra;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public abstract class PairedSelectionAction extends BaseAction
  implements ListSelectionListener
{
  private final FilterableTableModel primaryTable;
  private final ProjectTableModel secondaryTable;

  public abstract ContextPair createSelection(ListingNode node, ItemBinding binding, List primaryRows, List secondaryRows);

  public PairedSelectionAction(FilterableTableModel primary, ProjectTableModel secondary)
  {
    Preconditions.checkNotNull(primary);
    Preconditions.checkNotNull(secondary);

    this.primaryTable = primary;
    this.secondaryTable = secondary;

    // A selection change in either table re-evaluates whether the action is enabled.
    primary.table.getSelectionModel().addListSelectionListener(this);
    secondary.table.getSelectionModel().addListSelectionListener(this);
  }

  public final void valueChanged(ListSelectionEvent event)
  {
    setEnabled(currentSelection() != null);
  }

  public final void process()
  {
    ContextPair selection;
    if ((selection = currentSelection()) == null) {
      return;
    }

    ListingNode row = findRowFor(selection.context);

    // A row that is already selected is not selected again.
    if (TableRows.getSelectedRow(this.primaryTable.table) != row) {
      TableRows.selectAndScroll(this.primaryTable.table, row);
    }

    if (selection.handler != null)
      TableRows.selectAndScroll(this.secondaryTable.table, findPairedItem(selection.handler));
  }

  public final boolean accept(ActionContext change)
  {
    return true;
  }

  /**
   * Sorts a copy by the secondary table's column sorting; the given list is not changed.
   */
  public final List sortedCopy(List list)
  {
    ArrayList sorted = new ArrayList(list);
    Collections.sort(sorted, ColumnSorting.byColumns(this.secondaryTable));

    return sorted;
  }

  private ContextPair currentSelection()
  {
    ListingNode row;
    // No primary selection means no pair. A missing secondary selection is passed on as null.
    if ((row = (ListingNode)TableRows.getSelectedRow(this.primaryTable.table)) == null) {
      return null;
    }

    ItemBinding binding = (ItemBinding)TableRows.getSelectedRow(this.secondaryTable.table);

    List secondaryRows = TableRows.getAllRows(this.secondaryTable.table);

    return createSelection(row, binding, TableRows.getAllRows(this.primaryTable.table), secondaryRows);
  }

  private ItemBinding findPairedItem(Focusable entry)
  {
    for (Iterator iterator = this.secondaryTable.getItems().iterator(); iterator.hasNext(); ) { ItemBinding binding;
      // Matches the binding's entry by identity; returns null when no item matches.
      if ((binding = (ItemBinding)iterator.next()).entry == entry) {
        return binding;
      }
    }
    return null;
  }

  private ListingNode findRowFor(LogTarget target)
  {
    for (int i = 0; i < this.primaryTable.getRowCount(); i++) {
      ListingNode row;
      // Matches each row's name field by identity against the target.
      if ((row = (ListingNode)this.primaryTable.getRowValue(i)).name == target) {
        return row;
      }
    }
    return null;
  }
}
