package talvatra;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Table on a {@link ColumnTableModel}. The model supplies the renderer and editor of each cell;
 * every column of the model keeps its TableColumn, so hidden columns can be shown again.
 * initialize must run once after construction.
 */
public class BaseTable extends JTable implements RenderContext {
  public static final Icon DELETE_ICON = loadImage("delete.png");

  public static final BaseTable create(ColumnTableModel model) {
    final BaseTable table = new BaseTable(model);
    table.initialize();
    return table;
  }

  /**
   * Builds the plain table of the model, without sorting; the model keeps it as its table.
   */
  public static final void configure(ColumnTableModel model) {
    create(model);
  }

  /**
   * The popup menu of the table; null for none.
   */
  public PopupMenuHolder popupHolder;

  /**
   * The number of rows the scroll pane shows without scrolling.
   */
  public int visibleRowCount = 10;

  private final List tableColumns = new ArrayList();

  public BaseTable(ColumnTableModel model) {
    super(model);
  }

  /**
   * Tells the model its table, keeps the columns, sends header clicks to processMouseSelection and
   * shows the popup menu on the rows.
   */
  public final void initialize() {
    ((ColumnTableModel) getModel()).setRenderContext(this);
    setAutoCreateColumnsFromModel(false);

    for (int i = 0; i < getColumnModel().getColumnCount(); i++) {
      final TableColumn column = getColumnModel().getColumn(i);
      column.setHeaderRenderer(createTooltipRenderer(column.getModelIndex()));
      tableColumns.add(column);
    }
    // Columns the model hides by default are kept but not shown.
    for (int i = 0; i < tableColumns.size(); i++) {
      if (!((ColumnTableModel) getModel()).isColumnVisible(i)) removeColumn((TableColumn) tableColumns.get(i));
    }

    getTableHeader().addMouseListener(new MouseAdapter() {
      public final void mouseClicked(MouseEvent e) {
        processMouseSelection(e);
      }
    });
    addMouseListener(new MouseAdapter() {
      public final void mousePressed(MouseEvent e) {
        showPopup(e);
      }

      public final void mouseReleased(MouseEvent e) {
        showPopup(e);
      }
    });
  }

  /**
   * Shows popupHolder's menu on a popup trigger, after selecting the row under the mouse and
   * focusing the table, as a left click does.
   */
  private void showPopup(MouseEvent e) {
    if (!e.isPopupTrigger() || popupHolder == null) {
      return;
    }
    int row = rowAtPoint(e.getPoint());
    if (row >= 0 && !isRowSelected(row)) {
      TableRows.selectRow(this, row);
    }
    // A window that the click is still activating gives the focus to its most recent focus owner,
    // which the popup takes as it shows; the table then asks again.
    boolean focused = requestFocusInWindow();
    MenuUtil.showPopup(popupHolder.getMenu(this), this, e.getPoint());
    if (!focused) {
      requestFocusInWindow();
    }
  }

  /**
   * Null keeps the header's default renderer.
   */
  public TableCellRenderer createTooltipRenderer(int column) {
    return null;
  }

  /**
   * Handles a click on the header and tells whether it was used. A click on the border between two
   * columns belongs to resizing and is used up here.
   */
  public boolean processMouseSelection(MouseEvent e) {
    return getTableHeader().getCursor().getType() == Cursor.E_RESIZE_CURSOR;
  }

  public ColumnTableModel getColumnTableModel() {
    return (ColumnTableModel) getModel();
  }

  /**
   * The column of the given model column, whether shown or not.
   */
  public final TableColumn getTableColumn(int modelIndex) {
    return (TableColumn) tableColumns.get(modelIndex);
  }

  public final void setSelectionEnabled(boolean enabled) {
    setRowSelectionAllowed(enabled);
  }

  public TableCellRenderer getCellRenderer(int row, int column) {
    final TableCellRenderer renderer = ((ColumnTableModel) getModel()).getCellRenderer(row, convertColumnIndexToModel(column));
    return renderer != null ? renderer : super.getCellRenderer(row, column);
  }

  public TableCellEditor getCellEditor(int row, int column) {
    final TableCellEditor editor = ((ColumnTableModel) getModel()).getCellEditor(row, convertColumnIndexToModel(column));
    return editor != null ? editor : super.getCellEditor(row, column);
  }

  public Dimension getPreferredScrollableViewportSize() {
    return new Dimension(getPreferredSize().width, visibleRowCount * getRowHeight());
  }

  /**
   * A missing image is fatal, as in {@link CompareIcons}.
   */
  private static Icon loadImage(String imageName) {
    try {
      return SwingUtils.loadIcon("/images/" + imageName);
    }
    catch (MissingResourceException e) {
      Preconditions.logException(e);
      System.exit(1);
      return null;
    }
  }
}
