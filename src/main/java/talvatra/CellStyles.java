package talvatra;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * Colours and borders of table cells, taken from the look and feel.
 */
public final class CellStyles {
  private static final CellStyles INSTANCE = new CellStyles();

  private final Border noFocusBorder = BorderFactory.createEmptyBorder(1, 1, 1, 1);

  public static final CellStyles getInstance() {
    return INSTANCE;
  }

  /**
   * Selected and marked cells get the selection colours. The focus border is drawn only while
   * the table itself has the focus.
   */
  public final void applyStyle(JComponent c, boolean enabled, boolean selected, boolean marked, boolean focused, boolean tableFocused) {
    c.setEnabled(enabled);
    if (selected || marked) {
      c.setForeground(UIManager.getColor("Table.selectionForeground"));
      c.setBackground(UIManager.getColor("Table.selectionBackground"));
    } else {
      c.setForeground(UIManager.getColor("Table.foreground"));
      c.setBackground(UIManager.getColor("Table.background"));
    }
    Border focusBorder = UIManager.getBorder("Table.focusCellHighlightBorder");
    c.setBorder(focused && tableFocused && focusBorder != null ? focusBorder : noFocusBorder);
  }
}
