package talvatra;

import java.util.Comparator;

/**
 * Orders change entries by name with nulls last, optionally putting directories ahead of files.
 */
public final class StatusComparator implements Comparator {
  private boolean foldersFirst;

  public StatusComparator(boolean foldersFirst) {
    this.foldersFirst = foldersFirst;
  }

  public final int compare(Object o1, Object o2) {
    ChangeEntry status1 = (ChangeEntry)o1;
    ChangeEntry status2 = (ChangeEntry)o2;
    if (foldersFirst) {
      // Only a directory-versus-file pair is decided here; two of the same kind fall through to
      // the name order.
      if ((ChangeEntry.isDirectory(status1)) && (!(ChangeEntry.isDirectory(status2)))) {
        return -1;
      }
      if ((!(ChangeEntry.isDirectory(status1))) && (ChangeEntry.isDirectory(status2))) {
        return 1;
      }
    }
    return Comparators.compareNullsLast( status1.name, status2.name);
  }
}
