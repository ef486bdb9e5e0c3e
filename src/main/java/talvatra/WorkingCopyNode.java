package talvatra;

import java.util.Date;

/**
 * A file of the local working-copy tree, with its status, lock, remote state and the properties
 * the file table shows.
 */
public final class WorkingCopyNode extends StatusEntry implements RowItem {
  public final RelativeName target;
  public FileStatus updateInfo;
  public LockStatus lock = LockStatus.NONE;
  /**
   * The state of the file in the repository; null until a remote status was read.
   */
  public ChangeStatus conflictInfo;
  /**
   * Null while the properties were not read.
   */
  public PropertyBundle nodeStatus;
  /**
   * The text time of the working file.
   */
  public Date lastModified;

  public WorkingCopyNode(EntryHolder parent, RelativeName target) {
    super(parent, target);
    this.target = target;
  }

  public final boolean isWorkingCopy() {
    return true;
  }
}
