package talvatra;

import java.util.Comparator;

/**
 * Orders repository paths so that a directory comes right before everything below it: '/' sorts
 * before any other character, e.g. "/a", "/a/b", "/a b".
 */
public final class PathComparator implements Comparator {
  private static final PathComparator instance = new PathComparator();

  public static final Comparator getInstance() {
    return instance;
  }

  private PathComparator() {
  }

  public final int compare(Object o1, Object o2) {
    String path1 = ((RepositoryPath) o1).path;
    String path2 = ((RepositoryPath) o2).path;
    int length = Math.min(path1.length(), path2.length());
    for (int i = 0; i < length; i++) {
      char c1 = path1.charAt(i);
      char c2 = path2.charAt(i);
      if (c1 != c2) {
        return c1 == '/' ? -1 : c2 == '/' ? 1 : c1 - c2;
      }
    }
    return path1.length() - path2.length();
  }
}
