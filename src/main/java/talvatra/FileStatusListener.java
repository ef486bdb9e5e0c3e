package talvatra;

/**
 * Watches the scans of working copies: told the changes before a scan, and each directory once it
 * has been scanned.
 */
public interface FileStatusListener {
  /**
   * May add to or drop from the changes that are about to be scanned.
   */
  void onChange(WorkingCopyRef workingCopy, ChangeTracker changes);

  void cancel(WorkingCopyRef workingCopy, RefreshState dir, boolean explicit);
}
