package talvatra;

import java.util.Comparator;

/**
 * Orders rows by the columns of a table model, the first column first.
 */
public final class ColumnSorting {

  public static final Comparator byColumns(final ProjectTableModel model) {
    return new Comparator() {
      public final int compare(Object o1, Object o2) {
        int columns = model.computeColumnNames().length;
        for (int i = 0; i < columns; i++) {
          int result = model.getColumn(i).compare(o1, o2, true);
          if (result != 0)
            return result;
        }
        return 0;
      }
    };
  }
}
