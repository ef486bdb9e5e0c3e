package talvatra;

import javax.swing.table.TableModel;

/**
 * Shows a column index of a table model as the column's name.
 */
public final class ColumnNameConverter extends AbstractLabelProvider {
  private final TableModel model;

  public ColumnNameConverter(String title, TableModel model) {
    super(title);
    Preconditions.checkNotNull(model);
    this.model = model;
  }

  public final String formatValue(Object value) {
    return model.getColumnName(((Integer) value).intValue());
  }
}
