/*
 * Builds file paths under a parent path and re-expresses them relative to another parent, keeping
 * a leading slash.
 */
package talvatra;

public final class RelativeName extends RepositoryPath {

  public static final RelativeName create(RefreshState path, String childPath) {
    return new RelativeName((new StringBuffer()).append(StringPaths.ensureTrailingSlash(path.path)).append(StringPaths.stripLeadingSlash(childPath)).toString());
  }

  private RelativeName(String aPath) {
    super(aPath);
  }

  public final boolean isDirectory() {
    return false;
  }

  public final RelativeName relativeTo(RefreshState parent) {
    Preconditions.checkNotNull(parent);

    if (parent.isRoot())
      return this;
    String thisPath = path;
    String parentPath = StringPaths.ensureTrailingSlash(parent.path);
    // Returns null when this path does not lie under the parent.
    if (!thisPath.startsWith(parentPath))
      return null;
    else
      return new RelativeName(thisPath.substring(parentPath.length() - 1));
  }
}
