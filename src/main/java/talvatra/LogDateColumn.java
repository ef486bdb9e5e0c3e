/*
 * A log table column showing each revision's date through the shared date format, without an icon,
 * and sorting by date.
 */
package talvatra;

import javax.swing.Icon;

public final class LogDateColumn extends TextIconRenderer {

  public LogDateColumn() {
    super(ColumnLabels.timeLabel());
  }

  public Icon getCellIcon(Object o) {
    return null;
  }

  /**
   * An entry without a date shows nothing.
   */
  public String getText(Object a) {
    LogRevision entry = (LogRevision)a;
    // The format object is shared, so each use of it holds its lock.
    synchronized (DateFormats.dateFormat) {
      return entry.date != null ? DateFormats.dateFormat.format(entry.date) : null;
    }
  }

  public int compare(Object a, Object b, boolean secondarySort) {
    return Comparators.compareIntDirectional(Comparators.compareNullsLast(((LogRevision)a).date, ((LogRevision)b).date), secondarySort);
  }
}
