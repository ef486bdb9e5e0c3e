package talvatra;

import javax.swing.Icon;

public final class LogMessageColumn extends TextIconRenderer {

  public LogMessageColumn() {
    super(ColumnLabels.commitMessageLabel());
  }

  public Icon getCellIcon(Object o) {
    return null;
  }

  public String getText(Object a) {
    LogEntry4 entry = (LogEntry4)a;
    // Multi-line messages are flattened to one line. Carriage returns are not replaced.
    return entry.message.replace('\n', ' ');
  }

  public int compare(Object a, Object b, boolean secondarySort) {
    LogEntry4 aRow = (LogEntry4)a;
    LogEntry4 bRow = (LogEntry4)b;
    // Null messages sort after the others before the direction from secondarySort is applied.
    return Comparators.compareIntDirectional(Comparators.compareNullsLast(aRow.message, bRow.message), secondarySort);
  }

}
