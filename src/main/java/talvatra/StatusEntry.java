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
   * -1 for a copied or unversioned entry; null until the scan, and after clearCachedRevision.
   */
  public Long revision;
  /**
   * True from clearCachedRevision until the next scan gives the entry its revision again.
   */
  private boolean revisionCleared;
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
    this.revisionCleared = false;
  }

  /**
   * A cleared entry shows its directory's revision: a recursive update leaves an entry that it
   * doesn't touch at the revision of the directory above it.
   */
  public final Long getRevision() {
    return revisionCleared && parent != null ? parent.getRevision() : revision;
  }

  /**
   * Copied and unversioned entries keep their -1, which an update doesn't change.
   */
  public final void clearCachedRevision() {
    if (revision == null || revision.longValue() != -1L) {
      revision = null;
      revisionCleared = true;
    }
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
