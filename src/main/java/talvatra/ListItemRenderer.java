package talvatra;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Shows Named items by their name and any other item by its string form.
 */
public final class ListItemRenderer extends DefaultListCellRenderer {
  public final Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean focused) {
    return super.getListCellRendererComponent(list, value instanceof Named ? ((Named)value).getName() : value, index, selected, focused);
  }
}
