/*
 * Absolute repository path: it starts with a slash, has no empty segments and has no trailing
 * slash except for the root "/". Equality needs the same class and the same path string.
 */
package talvatra;

public abstract class RepositoryPath {
  public final String path;

  /**
   * Prefixes a missing leading slash before checking, so "a/b" passes and "a//b" fails.
   */
  public static final boolean isValid(String s) {
    if (!s.startsWith("/")) {
      s = "/" + s;
    }

    return isCanonical(s);
  }

  public abstract boolean isDirectory();

  public RepositoryPath(String path) {
    Preconditions.checkNotNull((Object)path);
    Preconditions.check(path.length() == 1 || !path.endsWith("/"));
    Preconditions.check(isCanonical(path), path);

    this.path = path;
  }

  public final String toString() {
    return path;
  }

  public final int hashCode() {
    return path.hashCode() ;
  }

  public final boolean equals(Object o) {
    if (o == null || o.getClass() != getClass()) {
      return false;
    }
    RepositoryPath other = (RepositoryPath)o;
    return path.equals(other.path);
  }

  /**
   * Returns the text after the last slash, e.g. "/a/b" gives "b".
   */
  public final String getName() {
    int lastSlash;
    if ((lastSlash = path.lastIndexOf('/')) < 0) {
      return path;
    }
    return path.substring(lastSlash + 1);
  }

  /**
   * "/" has no parent, "/a" maps to ROOT, and "/a/b" becomes the path "/a" under ROOT.
   */
  public final RefreshState getParent() {
    int lastSlash;

    if (path.equals("/")) {
      return null;
    }
    
    if ((lastSlash = path.lastIndexOf('/')) == 0) {
      return RefreshState.ROOT;
    }
    return RefreshState.create(RefreshState.ROOT, path.substring(0, lastSlash));
  }

  private static boolean isCanonical(String s) {
    if (!s.startsWith("/")) {
      return false;
    }

    for (int i = 1; i < s.length(); i++) {
      if (s.charAt(i) == '/' && s.charAt(i - 1) == '/')
        return false;
    }

    return true;
  }
}
