package talvatra;

/**
 * A directory to rescan: added ones recursively, modified ones with remote status, implicit ones
 * only because a path below them was marked.
 */
public final class PathStatus {
  public final RefreshState path;
  public final boolean added;
  public final boolean modified;
  public final boolean implicit;

  public PathStatus(RefreshState path, boolean added, boolean modified, boolean implicit) {
    this.path = path;
    this.added = added;
    this.modified = modified;
    this.implicit = implicit;
  }
}
