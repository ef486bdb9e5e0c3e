package talvatra;

import java.util.Enumeration;

import javax.swing.event.TableModelEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Shows the rows of a ComparableTableModel in sorted order. rowIndexes maps each view row to a
 * model row, and every call translates rows through it.
 */
public final class SortedTableModel extends TableModelWrapper {

  private static final Log logger = LogFactory.getLog("q.sortingTableModel");

  /**
   * rowIndexes[viewRow] is the model row for that view row. Its length must equal the model's row
   * count; checkRowCount repairs a mismatch before rows are read or written.
   */
  private transient int[] rowIndexes;

  public final SortState sortState = new SortState();

  public SortedTableModel(ComparableTableModel tableModel) {
    super(tableModel);

    updateRowIndexes();
  }

  public final Object getValueAt(int row, int column) {
    checkRowCount();

    // A row outside the mapping returns null rather than throwing.
    return row < 0 || row >= rowIndexes.length ? null : getTableModel().getValueAt(rowIndexes[row], column);
  }

  public final void setValueAt(Object value, int row, int column) {
    checkRowCount();

    // Writes to a row outside the mapping are dropped.
    if (row < 0 || row >= rowIndexes.length) {
      return;
    }

    getTableModel().setValueAt(value, rowIndexes[row], column);
  }

  public final TableCellRenderer getCellRenderer(int rowIndex, int columnIndex) {
    return getTableModel().getCellRenderer(toModelRow(rowIndex), columnIndex);
  }
  public final TableCellEditor getCellEditor(int rowIndex, int columnIndex) {
    return getTableModel().getCellEditor(toModelRow(rowIndex), columnIndex);
  }
  public final boolean isCellEditable(int rowIndex, int columnIndex) {
    return getTableModel().isCellEditable(toModelRow(rowIndex), columnIndex);
  }

  public final Object getRowValue(int row) {
    return super.getRowValue(toModelRow(row));
  }

  // when fireTableChanged comes into play, we must re-sort everything
  public final void tableChanged(TableModelEvent event) {
    // The order matters. The mapping is resized to the new row count before sorting, and listeners
    // hear of the change only after the rows are sorted.
    updateRowIndexes();
    refreshSorting();
    fireTableChanged(event);
  }

  public final void setRenderContext(RenderContext renderContext) {
    // Only SelectionTable is accepted because getTable casts renderContext to it.
    if (!(renderContext instanceof SelectionTable)) throw new IllegalArgumentException();
    super.setRenderContext(renderContext);
    getTableModel().setRenderContext(renderContext);
  }

// Private //////////////////////////////////////////////

  private SelectionTable getTable() {
    return (SelectionTable)table;
  }
  private int toModelRow(int row) {
    // An out-of-range view row becomes -1, which is passed on to the wrapped model as is.
    return row < 0 || row >= rowIndexes.length ? -1 : rowIndexes[row];
  }

  public final ComparableTableModel getTableModel() {
    return (ComparableTableModel)delegate;
  }

  public final boolean isColumnSorted(int column) {
    return sortState.isSorted(column);
  }

  /**
   * With reset false, only the sort keys are dropped and the current row order stays. With reset
   * true, rows return to model order.
   */
  public final void resetRowIndexes(boolean reset) {
    sortState.clear();

    if (reset) {
      rowIndexes = null;
      updateRowIndexes();
    }
  }

  /**
   * Starts a new sort on this column alone. applySort instead adds a column to the keys already
   * set.
   */
  public final void sortByColumn(int columnIndex, boolean reverse) {
    sortState.clear();

    applySort(columnIndex, reverse);
  }

  public final void applySort(int columnIndex, boolean reverse) {
    sortState.add(columnIndex, reverse, getTableModel());
  }

  public final void refreshSorting() {
    // Does nothing until a table and model are attached.
    if (getTable() == null || getTableModel() == null) return;
    updateHeaderRenderers();
    sortRows();

    fireTableChanged(new TableModelEvent(this));
  }

  private void updateHeaderRenderers() {
    SelectionTable table = getTable();
    Enumeration tableColumns = table.getColumnModel().getColumns();
    while (tableColumns.hasMoreElements()) {
      final TableColumn tableColumn = (TableColumn)tableColumns.nextElement();
      int columnIndex = tableColumn.getModelIndex();
      TableCellRenderer headerRenderer = tableColumn.getHeaderRenderer();
      if (headerRenderer instanceof SortHeaderRenderer) {
        sortState.updateRenderer(columnIndex, (SortHeaderRenderer)headerRenderer);
      }
    }

    table.getTableHeader().repaint();
  }

  private void updateRowIndexes() {
    int rowCount = getTableModel().getRowCount();
    // The old mapping is kept when the row count is unchanged, so a re-sort starts from the
    // previous order. Rows that compare equal keep that order.
    if (rowIndexes == null || rowIndexes.length != rowCount) {
      rowIndexes = new int[rowCount];
      for (int i = 0; i < rowCount; i++) {
        rowIndexes[i] = i;
      }
    }
  }

  private void checkRowCount() {
    if (rowIndexes.length != getTableModel().getRowCount()) {
      // A size mismatch means the wrapped model changed without notifying this wrapper. It is
      // logged and handled as a full table change.
      Preconditions.logErrorTo(ObjectNames.describe(this) + "(" + ObjectNames.describe(delegate) + ") not informed of a change in data-model.", logger);
      tableChanged(new TableModelEvent(this));
    }
  }

  private void sortRows() {
    checkRowCount();
    try {
      // Both arrays start with the same order. mergeSort swaps their roles at each level, and the
      // result always lands in sorted, which then replaces rowIndexes.
      int[] helper = (int[])rowIndexes.clone();
      int[] sorted = (int[])rowIndexes.clone();
      mergeSort(helper, sorted, 0, sorted.length, getTableModel());
      rowIndexes = sorted;
    } catch (RuntimeException e) {
      // A failing comparison is logged, and rowIndexes keeps its previous order.
      Preconditions.logException(e);
    }
  }

  /**
   * Merges [from, to) from array1 into array2. For example, 5 rows split at middle 2 into [0,2)
   * and [2,5).
   */
  private void mergeSort(int array1[], int array2[], int from, int to, ComparableTableModel tableModel) {
    if ((to - from) < 2)  // fewer than two items:
      return;             // nothing has to be sorted

    int middle = (from + to) / 2;

    // Inverse order of arrays here
    mergeSort(array2, array1, from, middle, tableModel);
    mergeSort(array2, array1, middle, to, tableModel);

    int p = from;       // current position in the front half
    int q = middle;     // current position in the rear half

    // shortcut for more than three items: if the last item of the front half
    // does not sort after the first item of the rear half, both halves are
    // already in order
    if (((to - from) > 3) && (sortState.compare(array1[middle - 1], array1[middle], tableModel) <= 0)) {
      // array1 is already in order, so it can simply be copied to array2

      for (int i = from; i < to; i++)
        array2[i] = array1[i];
    } else {
      for (int i = from; i < to; i++) {
        if (q < to) {
          // Taking the front item on ties (<= 0) keeps the sort stable.
          if (p < middle && sortState.compare(array1[p], array1[q], tableModel) <= 0) {
            array2[i] = array1[p];
            p++;
          } else {
            array2[i] = array1[q];
            q++;
          }
        } else { // end of rear array reached
          // Once the rear half is used up, only front items remain.
          array2[i] = array1[p];
          p++;
        }
      }
    }

  }

}
