package talvatra;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * The Smart Move list: one SelectableItem row per moved pair, with a check box before the old path
 * and the new path and the match beside it. All rows start ticked; the user unticks the moves not
 * to record.
 */
public final class SmartMoveTableModel extends ColumnTableModel {
  private final List rows = new ArrayList();
  public final JComponent panel;

  public SmartMoveTableModel() {
    initialize();
    panel = TableScrollPane.createBare(BaseTable.create(this));
  }

  public final String[] computeColumnNames() {
    return new String[] {"Old Path", "New Path", "Match"};
  }

  public final int getRowCount() {
    return rows.size();
  }

  public final Object getRowValue(int row) {
    return rows.get(row);
  }

  public final Object getValueAt(int row, int column) {
    SelectableItem item = (SelectableItem) rows.get(row);
    switch (column) {
    case 0:
      return item;
    case 1:
      return item.getRepository().getLocalPath();
    default:
      return Math.round(item.getSize() * 100) + "%";
    }
  }

  public final boolean isCellEditable(int row, int column) {
    return column == 0;
  }

  public final TableCellRenderer getCellRenderer(int row, int column) {
    return column == 0 ? StatusIconCellEditor.getRenderer() : null;
  }

  public final TableCellEditor getCellEditor(int row, int column) {
    return column == 0 ? StatusIconCellEditor.getEditor() : null;
  }

  /**
   * The pairs of the ticked rows.
   */
  public final Set getSelectedItems() {
    Set selected = new HashSet();
    for (Iterator i = rows.iterator(); i.hasNext();) {
      SelectableItem item = (SelectableItem) i.next();
      if (item.selected) {
        selected.add(item.item);
      }
    }
    return selected;
  }

  /**
   * Shows the pairs sorted by their text, all ticked.
   */
  public final void setSelectedItems(Set selection) {
    List sorted = new ArrayList(selection);
    Collections.sort(sorted, ToStringComparator.getInstance());
    rows.clear();
    for (Iterator i = sorted.iterator(); i.hasNext();) {
      rows.add(new SelectableItem((WeightedPair) i.next()));
    }
    fireRowsChanged();
  }
}
