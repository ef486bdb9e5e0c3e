/*
 * A fixed set of five change kinds for a path in a Subversion log entry, each printing its label
 * from toString. The constructor is private, so these are the only instances and identity
 * comparison works.
 */
package talvatra;

import org.tmatesoft.svn.core.SVNLogEntryPath;

public final class LogPathChangeType {

  public static final LogPathChangeType ADDED = new LogPathChangeType("Added");
  public static final LogPathChangeType COPIED = new LogPathChangeType("Copied");
  public static final LogPathChangeType DELETED = new LogPathChangeType("Deleted");
  public static final LogPathChangeType REPLACED = new LogPathChangeType("Replaced");
  public static final LogPathChangeType MODIFIED = new LogPathChangeType("Modified");

  private final String label;

  public static LogPathChangeType fromLogEntryPath(SVNLogEntryPath logEntryPath) {
    switch (logEntryPath.getType()) {
      case 'A':
        // An add that carries a copy source counts as a copy, so an 'A' path with a copy path
        // yields COPIED.
        return logEntryPath.getCopyPath() != null ? COPIED : ADDED;
      case 'D':
        return DELETED;
      case 'M':
        return MODIFIED;
      case 'R':
        return REPLACED;
      default:
        Preconditions.check(false);
        return null;
    }
  }

  private LogPathChangeType(String label) {
    this.label = label;
  }

  public final String toString() {
    return label;
  }

}
