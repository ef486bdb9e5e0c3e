package talvatra;

import java.util.Comparator;

/**
 * Orders status entries by name with nulls last, optionally putting directories ahead of files.
 */
public final class StatusComparator implements Comparator {
  private boolean foldersFirst;

  public StatusComparator(boolean foldersFirst) {
    this.foldersFirst = foldersFirst;
  }

  public final int compare(Object o1, Object o2) {
    StatusEntry status1 = (StatusEntry)o1;
    StatusEntry status2 = (StatusEntry)o2;
    if (foldersFirst) {
      // Only a directory-versus-file pair is decided here; two of the same kind fall through to
      // the name order.
      if (!status1.isWorkingCopy() && status2.isWorkingCopy()) {
        return -1;
      }
      if (status1.isWorkingCopy() && !status2.isWorkingCopy()) {
        return 1;
      }
    }
    return Comparators.compareNullsLast( status1.getName(), status2.getName());
  }
}
