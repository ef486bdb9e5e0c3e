/*
 * Backs the commit confirmation table over a list of CommitEntry rows, with a second list holding
 * the checked entries. setItems replaces the rows and checks them all, editing column 0 adds or
 * removes a row from the checked list, and getSelection reads the checked rows back in row order.
 */
package talvatra;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;

/**
 * The commit entries with a check box each; new entries start checked.
 */
public final class CommitTableModel extends ComparableTableModel {
  private List items = new ArrayList();
  private final List selection = new ArrayList();

  public final String[] computeColumnNames() {
    return new String[] { "Commit", "", "Path" };
  }

  public final int getRowCount() {
    return items.size();
  }

  public final Object getRowValue(int row) {
    return items.get(row);
  }

  public final Object getValueAt(int row, int column) {
    CommitEntry entry = (CommitEntry) items.get(row);
    switch (column) {
    case 0:
      return Boolean.valueOf(selection.contains(entry));
    case 1:
      return entry.getIcon();
    default:
      return entry.getName();
    }
  }

  public final Class getColumnClass(int column) {
    return column == 0 ? Boolean.class : column == 1 ? Icon.class : String.class;
  }

  public final boolean isCellEditable(int row, int column) {
    return column == 0;
  }

  public final void setValueAt(Object value, int row, int column) {
    Object entry = items.get(row);
    // Removing first keeps an entry from being listed twice when it is checked again, and
    // unchecking just leaves it removed.
    selection.remove(entry);
    if (Boolean.TRUE.equals(value)) {
      selection.add(entry);
    }
    fireTableCellUpdated(row, column);
  }

  public final void setItems(List items) {
    // The caller's list is stored as given, so row order follows it.
    this.items = items;
    selection.clear();
    selection.addAll(items);
    fireRowsChanged();
  }

  /**
   * The checked entries in row order.
   */
  public final List getSelection() {
    // This walks items rather than selection, because selection holds entries in the order they
    // were checked.
    List result = new ArrayList();
    for (Iterator i = items.iterator(); i.hasNext();) {
      Object entry = i.next();
      if (selection.contains(entry)) {
        result.add(entry);
      }
    }
    return result;
  }

  /**
   * Empties the table until the next setItems.
   */
  public final void clearSelection() {
    items = new ArrayList();
    selection.clear();
    fireRowsChanged();
  }
}
