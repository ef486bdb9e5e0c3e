package talvatra;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Builds the change report target of working-copy files compared with their BASE.
 */
public final class NavigationTarget {

  /**
   * Each RevisionRange becomes a changed file; an added or unversioned file has no BASE side, a
   * file the working copy lacks no working side. Files whose two sides read the same are left out.
   */
  public static ViewTarget create(Set ranges, ReaderFactory readers, WindowContext dialogs) {
    List changes = new ArrayList();
    for (Iterator i = ranges.iterator(); i.hasNext();) {
      RevisionRange range = (RevisionRange) i.next();
      FileStatus status = range.entry.updateInfo;
      if (status == FileStatus.ADDED || status == FileStatus.UNVERSIONED) {
        range.fromRevision = null;
      }
      FileComparison comparison = new FileComparison(readers, range.fromRevision, range.toRevision, dialogs);
      if (range.fromRevision != null && range.toRevision != null && comparison.leftLines.equals(comparison.rightLines)) {
        continue;
      }
      ChangeType kind = range.fromRevision == null ? ChangeType.ADDED : range.toRevision == null ? ChangeType.REMOVED : ChangeType.CHANGED;
      changes.add(new LogTarget(range, kind, null));
    }
    return new ViewTarget(new ChangeSet(changes));
  }
}
