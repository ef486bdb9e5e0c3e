/*
 * Maps a working-copy event to one of eleven shared kinds, using the event's action and the status
 * of its contents. The contents status is checked before any action, so a conflict outranks the
 * action that caused it. After that, groups of related actions each map to one kind, tested in a
 * fixed order. Each action appears in only one group, so the order matters only for the conflict
 * check.
 */
package talvatra;

import org.tmatesoft.svn.core.wc.SVNEventAction;
import org.tmatesoft.svn.core.wc.SVNStatusType;

/**
 * The kinds of change under which the output tree groups the paths a command touched.
 */
public final class ChangeKind extends NamedConstant {
  public static final ChangeKind ADDED = new ChangeKind("Added");
  public static final ChangeKind DELETED = new ChangeKind("Deleted");
  public static final ChangeKind UPDATED = new ChangeKind("Updated");
  public static final ChangeKind MERGED = new ChangeKind("Merged");
  public static final ChangeKind CONFLICTED = new ChangeKind("Conflicted");
  public static final ChangeKind REVERTED = new ChangeKind("Reverted");
  public static final ChangeKind RESTORED = new ChangeKind("Restored");
  public static final ChangeKind RESOLVED = new ChangeKind("Resolved");
  public static final ChangeKind LOCKED = new ChangeKind("Locked");
  public static final ChangeKind UNLOCKED = new ChangeKind("Unlocked");
  public static final ChangeKind SKIPPED = new ChangeKind("Skipped");

  /**
   * The constructor is private, so the eleven constants above are the only instances, and callers
   * can compare kinds by identity.
   */
  private ChangeKind(String name) {
    super(name);
  }

  public final String getName() {
    return name;
  }

  /**
   * Null for events that report no change of a path, like progress or completion.
   */
  public static final ChangeKind of(SVNEventAction action, SVNStatusType contents) {
    // Checked first so it applies to every action: an UPDATE_UPDATE or ADD event whose contents
    // are CONFLICTED returns CONFLICTED, not UPDATED, MERGED or ADDED.
    if (contents == SVNStatusType.CONFLICTED) {
      return CONFLICTED;
    }
    // A copy is grouped with additions, because the copied path is new in the target.
    if (action == SVNEventAction.ADD || action == SVNEventAction.UPDATE_ADD || action == SVNEventAction.COMMIT_ADDED || action == SVNEventAction.COPY) {
      return ADDED;
    }
    if (action == SVNEventAction.DELETE || action == SVNEventAction.UPDATE_DELETE || action == SVNEventAction.COMMIT_DELETED) {
      return DELETED;
    }
    if (action == SVNEventAction.UPDATE_UPDATE || action == SVNEventAction.COMMIT_MODIFIED || action == SVNEventAction.COMMIT_REPLACED) {
      // Modified, updated and replaced paths differ only by their contents status: MERGED gives
      // MERGED, and any other status, including null, gives UPDATED.
      return contents == SVNStatusType.MERGED ? MERGED : UPDATED;
    }
    if (action == SVNEventAction.REVERT) {
      return REVERTED;
    }
    if (action == SVNEventAction.RESTORE) {
      return RESTORED;
    }
    if (action == SVNEventAction.RESOLVED) {
      return RESOLVED;
    }
    if (action == SVNEventAction.LOCKED) {
      return LOCKED;
    }
    if (action == SVNEventAction.UNLOCKED) {
      return UNLOCKED;
    }
    if (action == SVNEventAction.SKIP) {
      return SKIPPED;
    }
    // Reached for every action not listed above, which also covers a null action whose contents
    // are not conflicted.
    return null;
  }
}
