package talvatra;

/**
 * The state column of the file table (modified, unversioned, missing...), ordered like the states.
 */
public final class FileStateColumn extends ColumnRenderer {
  public FileStateColumn() {
    super("State");
  }

  public final String label(Object node) {
    return ((WorkingCopyNode) node).updateInfo.label;
  }

  public final int compare(Object o1, Object o2, boolean ascending) {
    return Comparators.compareIntDirectional(Comparators.compareNullsLast(((WorkingCopyNode) o1).updateInfo, ((WorkingCopyNode) o2).updateInfo), ascending);
  }
}
