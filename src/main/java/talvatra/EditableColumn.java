package talvatra;

import javax.swing.table.TableCellEditor;

/**
 * A column whose cells can be edited.
 */
public interface EditableColumn extends ColumnDescriptor {
  TableCellEditor createEditor(Object rowValue);
}
