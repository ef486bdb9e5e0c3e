package talvatra;

import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A list of column indexes shown in a one-column table. The table model follows every change of
 * the list.
 */
public final class ColumnList {
  public final ObservableList list = new ObservableList();

  public final ProjectTableModel model;

  public static final ColumnList of(ColumnDescriptor[] columns) {
    return new ColumnList(columns);
  }

  private ColumnList(ColumnDescriptor[] columns) {
    model = ProjectTableModel.create(columns);
    list.addChangeListener(new ChangeListener() {
      public final void stateChanged(ChangeEvent e) {
        model.setItems(list);
      }
    });
  }

  /**
   * Replaces the indexes in the list.
   */
  public final void setExcluded(List indexes) {
    list.updates.beginUpdate();
    try {
      list.clear();
      list.addAll(indexes);
    } finally {
      list.updates.endUpdate();
    }
  }

  /**
   * The table the model was configured with (see {@link BaseTable#configure}).
   */
  public final BaseTable getTable() {
    return model.table;
  }
}
