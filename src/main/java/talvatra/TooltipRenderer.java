package talvatra;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Header renderer that draws like the table header and shows its tool tip text.
 */
public final class TooltipRenderer extends DefaultTableCellRenderer {
  public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    Component component = table.getTableHeader().getDefaultRenderer().getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    if (component instanceof JComponent) {
      ((JComponent) component).setToolTipText(getToolTipText());
    }
    return component;
  }
}
