package talvatra;

import java.io.File;

/**
 * Helpers for '/'-separated path strings.
 */
public final class StringPaths {

  /**
   * "/a" gives "/a/"; a path that already ends with '/' is returned as it is.
   */
  public static final String ensureTrailingSlash(String path) {
    return path.endsWith("/") ? path : path + "/";
  }

  /**
   * "/a/b" gives "a/b"; a path without a leading '/' is returned as it is.
   */
  public static final String stripLeadingSlash(String path) {
    return path.startsWith("/") ? path.substring(1) : path;
  }

  /**
   * The path below the working-copy root with the platform's separators, e.g. "src/main" for
   * "/src/main"; the root gives ".".
   */
  public static final String getRelativePath(RepositoryPath path) {
    String relative = stripLeadingSlash(path.path);
    return relative.length() == 0 ? "." : relative.replace('/', File.separatorChar);
  }
}
