/*
 * Static helpers that map between a BaseTable's rows and the row values of its ColumnTableModel.
 * They read the visible, all, selected or single selected values, change the selection by value,
 * and scroll values into view. Row indexes from the table are passed to the model unchanged.
 * Selection matches values by equals, while scrolling matches them by identity.
 */
package talvatra;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.ListSelectionModel;

public final class TableRows {

  public static final Collection getVisibleRows(BaseTable table) {
    ColumnTableModel model = (ColumnTableModel)table.getModel();
    Rectangle visibleRect = table.getVisibleRect();
    Point point = new Point(0, visibleRect.y);
    int firstRow;
    // A negative result means no row lies under the top edge, as in an empty table, so the range
    // starts at row 0.
    if((firstRow = table.rowAtPoint(point)) < 0) {
      firstRow = 0;
    }

    point.y += visibleRect.height - 1;
    int endRow;
    // The row under the bottom edge plus one gives an exclusive end; for example, visible rows 3
    // to 7 give an end of 8. When no row lies there, rowAtPoint returns -1, which makes 0, and
    // that falls back to the row count just like an overshoot does.
    if((endRow = table.rowAtPoint(point) + 1) > model.getRowCount() || endRow == 0) {
      endRow = model.getRowCount();
    }

    Collection rows = new ArrayList();

    for(int row = firstRow; row < endRow; ++row) {
      rows.add(model.getRowValue(row));
    }

    return rows;
  }

  public static final List getAllRows(BaseTable table) {
    ColumnTableModel model = (ColumnTableModel)table.getModel();
    ArrayList rows = new ArrayList(model.getRowCount());

    for(int row = 0; row < model.getRowCount(); ++row) {
      Object value;
      // Null row values are skipped, so the list can be shorter than the row count.
      if((value = model.getRowValue(row)) != null) {
        rows.add(value);
      }
    }

    return rows;
  }

  public static final List getSelectedRowList(BaseTable table) {
    int[] selectedRows = table.getSelectedRows();
    ArrayList rows = new ArrayList(selectedRows.length);
    ColumnTableModel model = (ColumnTableModel)table.getModel();

    for(int index = 0; index < selectedRows.length; ++index) {
      Object value;
      if((value = model.getRowValue(selectedRows[index])) != null) {
        rows.add(value);
      }
    }

    return rows;
  }

  public static final Object getSelectedRow(BaseTable table) {
    int[] selectedRows;
    // Returns null unless exactly one row is selected.
    return (selectedRows = table.getSelectedRows()).length != 1?null:((ColumnTableModel)table.getModel()).getRowValue(selectedRows[0]);
  }

  public static final void clearSelection(BaseTable table) {
      ListSelectionModel selectionModel = table.getSelectionModel();
    selectionModel.clearSelection();
  }

  public static final void select(BaseTable table, Object value) {
    setSelection(table, Collections.singleton(value));
  }

  public static final boolean setSelection(BaseTable table, Collection values) {
    Preconditions.checkNotNull(values);
    // Returns whether every value was found; values that are missing still leave the found ones
    // selected.
    clearSelection(table);
    return addToSelection(table, values);
  }

  public static final boolean addToSelection(BaseTable table, Collection values) {
    Preconditions.checkNotNull(values);
    boolean allFound = true;
    ListSelectionModel selectionModel = table.getSelectionModel();
    ColumnTableModel model = (ColumnTableModel)table.getModel();

    for(Object value : values) {
      boolean found = false;

      // Scans bottom-up and stops at the first match, so when a value appears in several rows only
      // the last of those rows is selected.
      for(int row = model.getRowCount(); row-- > 0;) {
        Object rowValue;
        // A value matches by identity or by equals; a null value matches only null rows.
        if((rowValue = model.getRowValue(row)) == value || rowValue != null && rowValue.equals(value)) {
          selectionModel.addSelectionInterval(row, row);
          found = true;
          break;
        }
      }

      allFound &= found;
    }

    return allFound;
  }

  private static Rectangle getRowsBounds(BaseTable table, Collection values) {
    // A null collection gives no bounds, so nothing scrolls.
    if(values == null) {
      return null;
    } else {
      int top = Integer.MAX_VALUE;
      int bottom = Integer.MIN_VALUE;
      ColumnTableModel model = (ColumnTableModel)table.getModel();

      for(Object value : values) {
        for(int row = model.getRowCount(); row-- > 0;) {
          // Matching here is by identity only, unlike in addToSelection.
          if(model.getRowValue(row) == value) {
            Rectangle cellRect = table.getCellRect(row, 0, true);
            top = Math.min(top, cellRect.y);
            bottom = Math.max(bottom, cellRect.y + cellRect.height);
            break;
          }
        }
      }

      Rectangle bounds = new Rectangle(0, 0, table.getWidth(), 1);
      // When no value was found, the one-pixel strip at the very top is returned, so the table
      // scrolls to its first row.
      if(top < bottom) {
        bounds.x = 0;
        bounds.y = top;
        bounds.width = table.getWidth();
        // Capped at the viewport height so that, for a tall block, the top rows come into view.
        bounds.height = Math.min(bottom - top, table.getVisibleRect().height);
      }

      return bounds;
    }
  }

  public static final void scrollToRows(BaseTable table, Collection values) {
      Rectangle bounds;
    if((bounds = getRowsBounds(table, values)) != null) {
      table.scrollRectToVisible(bounds);
    }
  }

  public static final boolean selectAndScroll(BaseTable table, Object value) {
    List values = Collections.singletonList(value);
    boolean selected = setSelection(table, values);
    scrollToRows(table, values);
    return selected;
  }

  public static final void selectRow(BaseTable table, int row) {
      ListSelectionModel selectionModel = table.getSelectionModel();
    // Replaces the selection with this single row and scrolls its first cell into view; the row
    // index is not range-checked here.
    selectionModel.setSelectionInterval(row, row);
    table.scrollRectToVisible(table.getCellRect(row, 0, true));
  }
}
