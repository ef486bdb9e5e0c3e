package talvatra;

/**
 * A directory path, absolute ("/a/b") or relative to another directory path.
 */
public final class RefreshState extends RepositoryPath {
  public static final RefreshState ROOT = new RefreshState("/");

  /**
   * Base of the paths of externals: creating a path below it gives the same path as a directory,
   * whatever kind the status reported.
   */
  public static final RefreshState EXTERNAL = ROOT;

  /**
   * Parent path with a trailing slash, followed by the child path without a leading slash. A
   * trailing slash of the child is dropped, so an empty child gives the parent itself.
   */
  public static final RefreshState create(RefreshState parent, String childPath) {
    String s = (parent.isRoot() ? "" : parent.path) + (childPath.startsWith("/") ? "" : "/") + childPath;
    return new RefreshState(s.length() > 1 && s.endsWith("/") ? s.substring(0, s.length() - 1) : s);
  }

  public static final RefreshState child(RefreshState parent, String childPath) {
    return create(parent, childPath);
  }

  public static final RefreshState resolve(RefreshState parent, String childPath) {
    return create(parent, childPath);
  }

  /**
   * The second path taken as relative to the first.
   */
  public static final RefreshState concat(RefreshState parent, RefreshState child) {
    return create(parent, child.path);
  }

  private RefreshState(String aPath) {
    super(aPath);
  }

  public final boolean isDirectory() {
    return true;
  }

  public final boolean isRoot() {
    return path.equals("/");
  }

  /**
   * Returns null when this path is not under parent, ROOT when it is parent itself, and else the
   * rest below parent: "/a/b/c" relative to "/a" gives "/b/c".
   */
  public final RefreshState relativeTo(RefreshState parent) {
    Preconditions.checkNotNull(parent);

    if (parent.isRoot())
      return this;
    if (path.equals(parent.path))
      return ROOT;
    if (!path.startsWith(parent.path + "/"))
      return null;
    return new RefreshState(path.substring(parent.path.length()));
  }

  /**
   * The first level of this relative path, e.g. "/a" for "/a/b".
   */
  public final RefreshState getRest() {
    int slash = path.indexOf('/', 1);
    return slash < 0 ? this : new RefreshState(path.substring(0, slash));
  }
}
