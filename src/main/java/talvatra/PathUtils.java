package talvatra;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PathUtils {

  /**
   * The parent directories of the path, nearest first, ending with ROOT.
   */
  public static final List ancestorChain(RepositoryPath path) {
    List result = new ArrayList();
    for (RefreshState parent = path.getParent(); parent != null; parent = parent.getParent()) {
      result.add(parent);
    }
    return result;
  }

  /**
   * The deepest directory holding all the paths: a directory counts itself, a file its parent.
   */
  public static final RefreshState commonAncestor(List paths) {
    RefreshState result = null;
    for (Iterator i = paths.iterator(); i.hasNext();) {
      RepositoryPath path = (RepositoryPath)i.next();
      RefreshState dir = path.isDirectory() ? (RefreshState)path : path.getParent();
      result = result == null ? dir : commonPrefix(result, dir);
    }
    return result;
  }

  /**
   * The deepest directory that both paths are in or equal to; ROOT at least.
   */
  public static final RefreshState commonPrefix(RefreshState a, RefreshState b) {
    while (b.relativeTo(a) == null) {
      a = a.getParent();
    }
    return a;
  }

  /**
   * The path without its leading slash; the root shows as "/".
   */
  public static final String toDisplayPath(RepositoryPath path) {
    return path.path.length() > 1 ? path.path.substring(1) : path.path;
  }
}
