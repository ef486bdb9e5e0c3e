/*
 * Wraps another ColumnTableModel and forwards column data, rows, cell values, editing and
 * renderers to it. The constructor registers the wrapper as a listener on the delegate, so the
 * subclass's tableChanged receives the delegate's change events. Column structure and row count
 * are final and always come from the delegate. Renderers, row values and cell access can be
 * overridden.
 */
package talvatra;

import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellRenderer;

/**
 * A helper class for wrapping an existing table model.
 */
public abstract class TableModelWrapper extends ColumnTableModel implements TableModelListener {
  public final ColumnTableModel delegate;

  public TableModelWrapper(ColumnTableModel model) {
    Preconditions.checkNotNull(model);

    this.delegate = model;
    // Listening starts at construction, so the wrapper hears every later delegate event; no method
    // here removes the listener.
    this.delegate.addTableModelListener(this);
  }

  /**
   * @see ColumnTableModel#getCellRenderer(int, int)
   */
  public TableCellRenderer getCellRenderer(int row, int column) {
    return this.delegate.getCellRenderer(row, column);
  }

  /**
   * @see ColumnTableModel#getColumnCount()
   */
  public final int getColumnCount() {
    return this.delegate.getColumnCount();
  }

  /**
   * @see ColumnTableModel#getColumnName(int)
   */
  public final String getColumnName(int col) {
    return this.delegate.getColumnName(col);
  }

  /**
   * @see ColumnTableModel#getColumnClass(int)
   */
  public final Class getColumnClass(int col) {
    return this.delegate.getColumnClass(col);
  }

  /**
   * @see ColumnTableModel#isColumnVisible(int)
   */
  public final boolean isColumnVisible(int col) {
    return this.delegate.isColumnVisible(col);
  }

  /**
   * @see ColumnTableModel#computeColumnNames()
   */
  public final String[] computeColumnNames() {
    return this.delegate.computeColumnNames();
  }

  /**
   * @see ColumnTableModel#getRowValue(int)
   */
  public Object getRowValue(int row) {
    return this.delegate.getRowValue(row);
  }

  /**
   * @see ColumnTableModel#getRowCount()
   */
  public final int getRowCount() {
    return this.delegate.getRowCount();
  }

  /**
   * @see ColumnTableModel#getValueAt(int,int)
   */
  public Object getValueAt(int row, int col) {
    // Indexes pass unchanged to the delegate; since getRowCount is final, the row count always
    // matches the delegate's.
    return delegate.getValueAt(row, col);
  }

  public boolean isCellEditable(int row, int col) {
    return delegate.isCellEditable(row, col);
  }

  public void setValueAt(Object value, int row, int col) {
    this.delegate.setValueAt(value, row, col);
  }

}
