package talvatra;

import javax.swing.table.TableCellRenderer;

/**
 * One column of a table whose rows are whole objects: its title, how a row object is drawn and
 * how two row objects are ordered.
 */
public interface ColumnDescriptor {
  String getTitle();

  TableCellRenderer getRenderer();

  int compare(Object o1, Object o2, boolean ascending);
}
