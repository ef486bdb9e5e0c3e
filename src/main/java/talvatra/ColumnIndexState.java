package talvatra;

import java.util.ArrayList;
import java.util.List;

/**
 * The visible columns of a table as model indexes in display order.
 */
public final class ColumnIndexState implements PreferenceValue {

  private final List columns = new ArrayList();

  public static final ColumnIndexState fromSource(VisibleColumnsTracker tracker) {
    ColumnIndexState state = new ColumnIndexState();
    state.columns.addAll(tracker.getVisibleColumns());
    return state;
  }

  /**
   * Keeps the columns the tracker's table shows now.
   */
  public final void storeFrom(VisibleColumnsTracker tracker) {
    this.columns.clear();
    this.columns.addAll(tracker.getVisibleColumns());
  }

  /**
   * Shows the stored columns in the tracker's table.
   */
  public final void loadFrom(VisibleColumnsTracker tracker) {
    tracker.setVisibleColumns(this.columns);
  }

  public final void writeTo(DataWriter writer) throws AppException {
    writer.putCollection("columns", this.columns, SettingsOptions.INTEGER_TYPE);
  }

  public final void readFrom(PreferenceSource reader) throws AppException {
    reader.getCollection("columns", this.columns, SettingsOptions.INTEGER_TYPE);
  }
}
