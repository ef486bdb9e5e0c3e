package talvatra;

import org.tmatesoft.svn.core.SVNException;

/**
 * Finds, in the trunk, a branch or a tag of a project layout, the URL that corresponds to a
 * location in the same or another of them.
 */
public final class TargetResolver {
  private final ProjectLayout layout;

  public TargetResolver(ProjectLayout layout) {
    this.layout = layout;
  }

  /**
   * A null request stands for trunk. The part of location below its own trunk, branch or tag is
   * appended, e.g. .../branches/b1/src with branch b2 gives .../branches/b2/src. A location outside
   * the layout gives the root of the target.
   */
  public final RepositoryUrl resolve(RemoteEntry request, RepositoryUrl location) throws SVNException {
    final RepositoryUrl trunk = layout.repository.appendPath(RefreshState.resolve(RefreshState.ROOT, layout.trunkPath));
    final RepositoryUrl target;
    if (request == null) {
      target = trunk;
    } else {
      target = (request.branch ? layout.getBranches() : layout.getTags()).appendPath(RefreshState.resolve(RefreshState.ROOT, request.name));
    }
    RefreshState rest = below(trunk, location, false);
    if (rest == null) {
      rest = below(layout.getBranches(), location, true);
    }
    if (rest == null) {
      rest = below(layout.getTags(), location, true);
    }
    return rest == null || rest.isRoot() ? target : target.appendPath(rest);
  }

  /**
   * The path of location below root, without the first level when named is set (the branch or
   * tag name); null when location is not below root.
   */
  private static RefreshState below(RepositoryUrl root, RepositoryUrl location, boolean named) {
    if (location == null || !root.isAncestorOf(location)) {
      return null;
    }
    RefreshState rest = location.path.relativeTo(root.path);
    if (rest == null || !named) {
      return rest;
    }
    if (rest.isRoot()) {
      return null;
    }
    return rest.relativeTo(rest.getRest());
  }
}
