package talvatra;

/**
 * Tells whether a URL lies within the trunk, branches and tags of a project's layout.
 */
public final class RepositoryLayout {
  private final ProjectLayout layout;

  public RepositoryLayout(ProjectLayout layout) {
    Preconditions.checkNotNull(layout);
    this.layout = layout;
  }

  /**
   * True for the trunk and everything below it, and for everything below the branches and tags
   * directories. An undefined layout holds no URL.
   */
  public final boolean isLayoutPath(RepositoryUrl url) {
    if (layout.repository == null) {
      return false;
    }
    RepositoryUrl trunk = layout.repository.appendPath(RefreshState.resolve(RefreshState.ROOT, layout.trunkPath));
    return trunk.isAncestorOf(url) || isBelow(layout.getBranches(), url) || isBelow(layout.getTags(), url);
  }

  private static boolean isBelow(RepositoryUrl directory, RepositoryUrl url) {
    return directory.isAncestorOf(url) && !directory.equals(url);
  }
}
