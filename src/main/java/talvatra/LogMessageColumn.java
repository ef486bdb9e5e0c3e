/*
 * Table column that shows a log revision's commit message on one line with no icon, and sorts rows
 * by message with null messages last.
 */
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
    LogRevision entry = (LogRevision)a;
    // Each newline becomes a space so a multi-line message fits in one cell; "fix\nbug" shows as
    // "fix bug".
    return entry.message.replace('\n', ' ');
  }

  public int compare(Object a, Object b, boolean secondarySort) {
    LogRevision aRow = (LogRevision)a;
    LogRevision bRow = (LogRevision)b;
    return Comparators.compareIntDirectional(Comparators.compareNullsLast(aRow.message, bRow.message), secondarySort);
  }

}
