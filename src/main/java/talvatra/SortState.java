package talvatra;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The sort keys of a table: columns in the order they were added, each ascending or reversed.
 * Rows are compared by the first key that tells them apart.
 */
public final class SortState {

  private final List columns = new ArrayList();
  private final List reversed = new ArrayList();

  public final boolean isSorted(int column) {
    return this.columns.contains(new Integer(column));
  }

  public final void clear() {
    this.columns.clear();
    this.reversed.clear();
  }

  /**
   * A column that is already a key keeps its place and takes the new direction.
   */
  public final void add(int column, boolean reverse, ComparableTableModel model) {
    int index = this.columns.indexOf(new Integer(column));
    if (index >= 0) {
      this.reversed.set(index, Boolean.valueOf(reverse));
    } else {
      this.columns.add(new Integer(column));
      this.reversed.add(Boolean.valueOf(reverse));
    }
  }

  public final int compare(int row1, int row2, ComparableTableModel model) {
    Iterator reverse = this.reversed.iterator();
    for (Iterator i = this.columns.iterator(); i.hasNext();) {
      int column = ((Integer) i.next()).intValue();
      // The columns take the reverse flag as it is (Comparators.compareIntDirectional).
      int result = model.compareRows(row1, row2, column, ((Boolean) reverse.next()).booleanValue());
      if (result != 0) {
        return result;
      }
    }
    return 0;
  }

  /**
   * Shows in the header renderer whether the column is sorted and in which direction.
   */
  public final void updateRenderer(int column, SortHeaderRenderer renderer) {
    int index = this.columns.indexOf(new Integer(column));
    if (index < 0) {
      renderer.setSortOrder(0);
    } else {
      renderer.setSortOrder(((Boolean) this.reversed.get(index)).booleanValue() ? -1 : 1);
    }
  }
}
