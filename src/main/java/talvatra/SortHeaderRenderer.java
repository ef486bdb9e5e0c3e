/*
 * Header renderer that appends an up or down triangle to the column title according to the stored
 * sort order, then copies the font and colours of the table's header.
 */
package talvatra;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;

/**
 * Header renderer that marks the sort direction of its column after the title: 1 ascending, -1
 * descending, 0 not sorted.
 */
public final class SortHeaderRenderer extends DefaultTableCellRenderer {

  /**
   * Only the sign counts: any positive value shows the up triangle, any negative value shows the
   * down one, and zero shows neither.
   */
  private int sortOrder;

  public final void setSortOrder(int sortOrder) {
    this.sortOrder = sortOrder;
  }

  public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    String title = value != null ? value.toString() : "";
    // A null value gives an empty title, and selection and focus are always passed as false, so
    // the header cell never draws as selected.
    super.getTableCellRendererComponent(table, this.sortOrder > 0 ? title + " \u25b2" : this.sortOrder < 0 ? title + " \u25bc" : title, false, false, row, column);
    JTableHeader header = table != null ? table.getTableHeader() : null;
    if (header != null) {
      setFont(header.getFont());
      setBackground(header.getBackground());
      setForeground(header.getForeground());
    }
    return this;
  }
}
