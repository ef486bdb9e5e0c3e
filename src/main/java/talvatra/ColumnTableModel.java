package talvatra;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Table model whose rows are objects and whose columns have fixed names. initialize must run once
 * the subclass can compute its column names.
 */
public abstract class ColumnTableModel extends AbstractTableModel {
  /**
   * The table that shows this model; null until a table is built on it.
   */
  public BaseTable table;

  private String[] columnNames;

  public abstract String[] computeColumnNames();

  /**
   * The object shown in the given row, or null for a row without one.
   */
  public abstract Object getRowValue(int row);

  public final void initialize() {
    columnNames = computeColumnNames();
  }

  public int getColumnCount() {
    return columnNames.length;
  }

  public String getColumnName(int column) {
    return columnNames[column];
  }

  /**
   * The name shown as the column header's tool tip.
   */
  public final String getColumnTitle(int column) {
    return getColumnName(column);
  }

  /**
   * Whether the column is shown before the user chooses the columns.
   */
  public boolean isColumnVisible(int column) {
    return true;
  }

  /**
   * Null means the table's default renderer.
   */
  public TableCellRenderer getCellRenderer(int row, int column) {
    return null;
  }

  /**
   * Null means the table's default editor.
   */
  public TableCellEditor getCellEditor(int row, int column) {
    return null;
  }

  public void setRenderContext(RenderContext renderContext) {
    this.table = (BaseTable) renderContext;
  }

  public final void fireRowsChanged() {
    fireTableDataChanged();
  }
}
