package talvatra;

/**
 * Shows or hides the file table columns the repository scans fill in: the remote state (primary)
 * and the lock (secondary).
 */
public final class FlagHelper {

  public static final void setPrimaryFlag(VisibleColumnsTracker columns, boolean visible) {
    columns.setColumnVisible(ColumnTitles.getRemoteStateTitle(), visible);
  }

  public static final void setSecondaryFlag(VisibleColumnsTracker columns, boolean visible) {
    columns.setColumnVisible(ColumnTitles.getLockTitle(), visible);
  }
}
