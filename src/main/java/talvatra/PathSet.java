package talvatra;

import java.util.Comparator;
import java.util.TreeSet;

/**
 * A set of paths (Files or Strings) that ignores case where the file system does.
 */
public final class PathSet extends TreeSet {
  public PathSet() {
    super(new Comparator() {
      public int compare(Object path1, Object path2) {
        return FileUtils.normalizeCase(path1.toString()).compareTo(FileUtils.normalizeCase(path2.toString()));
      }
    });
  }
}
