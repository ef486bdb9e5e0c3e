package talvatra;

import java.util.Date;

/**
 * One node of the local working-copy tree: a directory (EntryHolder) or a file (WorkingCopyNode).
 * The scan fills in the last commit data and the revisions.
 */
public abstract class StatusEntry {
  /**
   * Null only for the tree's root.
   */
  public final EntryHolder parent;
  public final RepositoryPath path;
  public String author;
  public Date date;
  public Date commitDate;
  /**
   * True while the working copy holds an administrative lock on the entry.
   */
  public boolean locked;
  /**
   * -1 for a copied entry, null until the scan or after clearCachedRevision.
   */
  public Long revision;
  public Long committedRevision;
  public String copyFromUrl;
  public Long copyFromRevision;

  protected StatusEntry(EntryHolder parent, RepositoryPath path) {
    Preconditions.checkNotNull(path);
    this.parent = parent;
    this.path = path;
  }

  /**
   * True for a file, false for a directory.
   */
  public abstract boolean isWorkingCopy();

  public final void setRevisionInfo(long revision, long committedRevision, String copyFromUrl, Long copyFromRevision) {
    this.revision = new Long(revision);
    this.committedRevision = new Long(committedRevision);
    this.copyFromUrl = copyFromUrl;
    this.copyFromRevision = copyFromRevision;
  }

  public final Long getRevision() {
    return revision;
  }

  public final void clearCachedRevision() {
    revision = null;
  }

  public final String getName() {
    return path.getName();
  }

  /**
   * The path below the working-copy root with the platform's separators; the root itself is ".".
   */
  public final String getLocalPath() {
    return StringPaths.getRelativePath(path);
  }

  public final String toString() {
    return path.toString();
  }
}
