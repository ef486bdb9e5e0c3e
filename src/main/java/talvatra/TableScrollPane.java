/*
 * The factory methods differ in sizing. create and createWithHeader fix the pane at its preferred
 * size after any row header is added, createBare leaves the size alone, and createSized fixes it
 * to the given dimension. The width and height helpers start from the current preferred size and
 * change one dimension.
 */
package talvatra;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

/**
 * Scroll pane for a BaseTable that shows the table header and the table's own popup menu.
 */
public final class TableScrollPane extends PopupScrollPane {

  private final BaseTable table;


  public static final TableScrollPane create(final BaseTable jTableEnhanced) {
    // Same as createWithHeader with no row header, so the pane is still fixed at its preferred
    // size.
    return createWithHeader(jTableEnhanced, null);
  }


  public static final TableScrollPane createWithHeader(final BaseTable table, final JComponent rowHeader) {
    final TableScrollPane scrollPane = new TableScrollPane(table);
    if (rowHeader != null) {
      scrollPane.setRowHeaderView(rowHeader);
    }
    // Fixed only after the row header is set, so the preferred size taken here already includes
    // it.
    SwingUtils.setFixedSize(scrollPane, scrollPane.getPreferredSize());
    return scrollPane;
  }


  public static final TableScrollPane createBare(final BaseTable table) {
    return new TableScrollPane(table);
  }


  public static final PopupScrollPane createSized(final BaseTable jTableEnhanced, final Dimension prefSize) {
    final TableScrollPane scrollPane;
    SwingUtils.setFixedSize(scrollPane = createBare(jTableEnhanced), prefSize);
    return scrollPane;
  }


  public TableScrollPane(final BaseTable table) {
    super(table);
    Preconditions.checkNotNull(table);
    this.table = table;
    setColumnHeaderView(table.getTableHeader());
  }


  public final JPopupMenu getPopupMenu() {
    final PopupMenuHolder popupHolder;
    // Tables without a popupHolder fall back to the pane's default menu; otherwise the holder
    // builds the menu for this table.
    if ((popupHolder = table.popupHolder) == null) {
      return super.getPopupMenu();
    }
    return popupHolder.getMenu(table);
  }


  public final void setFixedWidth(final int fixedWidth) {
    SwingUtils.setFixedSize(this, withWidth(fixedWidth));
  }


  public final void setMinWidth(final int minimumWidth) {
    // Only the width changes before the call; the height stays at the current preferred height.
    SwingUtils.setPreferredSizeAtLeastMinimum(this, withWidth(minimumWidth));
  }


  public final void setPreferredHeight(final int preferredHeight) {
    final Dimension preferredSize;
    (preferredSize = getPreferredSize()).height = preferredHeight;
    setPreferredSize(preferredSize);
  }


  /**
   * Example: with a preferred size of 300x200, withWidth(150) gives 150x200.
   */
  public final Dimension withWidth(final int width) {
    final Dimension preferredSize;
    (preferredSize = getPreferredSize()).width = width;
    return preferredSize;
  }
}
