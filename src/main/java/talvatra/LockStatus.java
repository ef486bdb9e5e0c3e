package talvatra;

/**
 * Lock state of a file. NONE, OWN, BROKEN and STOLEN are shared constants compared by identity; a
 * lock held by someone else gets its own instance naming the owner.
 */
public final class LockStatus {
  public static final LockStatus NONE = new LockStatus("", "Not locked", 0);
  public static final LockStatus OWN = new LockStatus("Own", "Locked in this working copy", 1);
  public static final LockStatus BROKEN = new LockStatus("Broken", "Lock broken in the repository", 3);
  public static final LockStatus STOLEN = new LockStatus("Stolen", "Lock stolen in the repository", 4);

  public static final LockStatus forOtherOwner(String owner) {
    return new LockStatus(owner, "Locked by " + owner, 2);
  }

  /**
   * Short text for the lock column.
   */
  public final String label;
  public final String description;
  public final long sortKey;

  private LockStatus(String label, String description, long sortKey) {
    this.label = label;
    this.description = description;
    this.sortKey = sortKey;
  }

  public final String toString() {
    return description;
  }
}
