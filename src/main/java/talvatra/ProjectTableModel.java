/*
 * Table model whose rows are arbitrary objects and whose columns are ColumnDescriptor objects
 * supplying titles, renderers, sort comparison and, for EditableColumn, editors. Every cell
 * returns the row object itself, leaving the column's renderer to pick what to show. Models come
 * only from create, which sets the columns before initialize runs.
 */
package talvatra;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public final class ProjectTableModel extends FilterableTableModel {
  /**
   * Descriptors hidden through hideColumn; isColumnVisible looks columns up here by descriptor.
   */
  private final Set hiddenColumns;
  private ColumnDescriptor[] columns;
  private Object[] rows;

  public static final ProjectTableModel create(ColumnDescriptor[] columns) {
    Preconditions.checkNotNull(columns);

    ProjectTableModel model = new ProjectTableModel(columns);
    model.initialize();
    model.hasFilter = true;

    return model;
  }

  private ProjectTableModel(ColumnDescriptor[] columns) {
    this.columns = columns;
    hiddenColumns = new HashSet();
  }

  public final String[] computeColumnNames() {
    String[] names = new String[columns.length];

    for (int i = 0; i < names.length; i++) {
      names[i] = columns[i].getTitle();
    }
    return names;
  }

  /**
   * Ignores the column: every cell in a row yields the same row object.
   */
  public final Object getValueAt(int row, int column) {
    if (columns == null)
      return null;
    return getRowValue(row);
  }

  public final List getItems() {
    if (rows == null)
      return Collections.EMPTY_LIST;
    return Collections.unmodifiableList(Arrays.asList(rows));
  }

  public final void setItems(List list) {
    Preconditions.checkNotNull(list);

    BaseTable table;
    // The selection is read from the attached table, if there is one, before the rows are
    // replaced, and is reapplied after the change event.
    List selected = (table = this.table) != null? TableRows.getSelectedRowList(table) : null;
    rows = list.toArray();
    fireRowsChanged();

    if (selected != null) {
      TableRows.setSelection(table, selected);
    }
  }

  public final int getRowCount() {
    if (rows == null) {
      return 0;
    } else if (showAll) {
      // showAll adds one extra row past the data, and getRowValue returns null for it; e.g. 3 rows
      // give a count of 4, with row 3 null.
      return rows.length + 1;
    } else {
      return rows.length;
    }
  }

  public final Object getRowValue(int i) {
    if (rows == null) {
      return null;
    } else if (i < 0 || i >= rows.length) {
      return null;
    }
    return rows[i];
  }

  public final boolean isColumnVisible(int i) {
    return !hiddenColumns.contains(columns[i]);
  }

  public final TableCellRenderer getCellRenderer(int row, int column) {
    if (columns == null) {
      return super.getCellRenderer(row, column);
    } else {
      return columns[column].getRenderer();
    }
  }

  /**
   * Delegates to the column's comparator with both row objects; the extra showAll row arrives as
   * null.
   */
  public final int compareRows(int row1, int row2, int column, boolean ascending) {
    return columns[column].compare(getRowValue(row1), getRowValue(row2), ascending);
  }

  public final boolean isCellEditable(int row, int column) {
    return columns[column] instanceof EditableColumn;
  }

  public final TableCellEditor getCellEditor(int row, int column) {
    // Non-editable columns have no editor; editable ones get a fresh editor built for the row
    // object.
    if (!(columns[column] instanceof EditableColumn)) {
      return null;
    }

    return ((EditableColumn)columns[column]).createEditor(getRowValue(row));
  }

  public final void setValueAt(Object value, int row, int column) {
    if (!(columns[column] instanceof EditableColumn)) {
      return;
    }
  }

  public final void hideColumn(ColumnDescriptor column) {
    Preconditions.checkNotNull(column);

    hiddenColumns.add(column);
  }

  public final ColumnDescriptor getColumn(int i) {
    return columns[i];
  }
}
