package talvatra;

import java.util.Set;

/**
 * The file states that can be committed. The extended states add the unversioned files, which are
 * added first, and the missing files, which are removed first.
 */
public final class FileStatusSets {
  public static final Set defaultStates = FileStatus.setOf(new FileStatus[]{FileStatus.REMOVED, FileStatus.ADDED, FileStatus.COPIED, FileStatus.HISTORY_SCHEDULED, FileStatus.MODIFIED});
  public static final Set extendedStates = FileStatus.plusStates(defaultStates, new FileStatus[]{FileStatus.UNVERSIONED, FileStatus.MISSING});
}
