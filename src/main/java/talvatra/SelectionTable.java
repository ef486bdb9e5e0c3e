/*
 * Table over a sorted wrapper of the given model, where mouse clicks that the base table does not
 * handle change the sorting of the clicked column while keeping the same rows selected. create
 * builds a table and initializes it.
 */
package talvatra;

import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

public class SelectionTable extends BaseTable {
  public static final SelectionTable create(ComparableTableModel model) {
    final SelectionTable table = new SelectionTable(model);
    table.initialize();
    return table;
  }

  public SelectionTable(ComparableTableModel model) {
    super(new SortedTableModel(model));
  }

  public final TableCellRenderer createTooltipRenderer(int column) {
    final TooltipRenderer renderer = new TooltipRenderer();
    renderer.setToolTipText(getColumnTableModel().getColumnTitle(column));
    return renderer;
  }

  public final ColumnTableModel getColumnTableModel() {
    return getSortedModel().getTableModel();
  }

  /**
   * The base table gets the event first. Otherwise a left click sorts the column under the
   * pointer, ascending when shift is held or the column is already sorted; with control held it
   * calls sortByColumn, without it applySort. Other buttons reset the row order. Selected rows are
   * captured before this and set again afterwards.
   */
  public final boolean processMouseSelection(final MouseEvent e) {
    if (super.processMouseSelection(e)) {
      return true;
    }

    final TableColumnModel columnModel = getColumnModel();
    final int index = convertColumnIndexToModel(columnModel.getColumnIndexAtX(e.getX()));
    // A pointer outside every column leaves the event unhandled.
    if (index < 0) {
      return false;
    }

    final List selectedRows = TableRows.getSelectedRowList(this);

    final SortedTableModel model = getSortedModel();

    if (SwingUtilities.isLeftMouseButton(e)) {
      final boolean ascending = e.isShiftDown() || model.isColumnSorted(index);
      if (e.isControlDown()) {
        model.sortByColumn(index, ascending);
      } else {
        model.applySort(index, ascending);
      }
    } else {
      model.resetRowIndexes(e.isShiftDown());
    }
    model.refreshSorting();

    TableRows.setSelection(this, selectedRows);

    return true;
  }

  public final void setRowSelected(int row, boolean ascending) {
    SortedTableModel model = getSortedModel();
    model.sortByColumn(row, ascending);
    model.refreshSorting();
  }

  public final SortedTableModel getSortedModel() {
    return (SortedTableModel) super.getColumnTableModel();
  }
}
