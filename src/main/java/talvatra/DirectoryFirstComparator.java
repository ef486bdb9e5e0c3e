package talvatra;

import java.util.Comparator;

public final class DirectoryFirstComparator
  implements Comparator
{
  private final static Comparator nameComparator =
    NameOrder.create();

  public DirectoryFirstComparator()
  {
  }

  public final int compare(Object o1, Object o2)
  {
    PathStatus dir1 = (PathStatus) o1;
    PathStatus dir2 = (PathStatus) o2;

    int result = nameComparator.compare(dir1.path,
        dir2.path);

    // Only equal names fall through to the tie-breaks below.
    if (result != 0)
      return result;

    // On equal names, directories sort before non-directories.
    if (dir1.directory)
      return dir2.directory ? 0 : -1;

    if (dir2.directory)
      return 1;

    if (!dir1.deferred)
      return dir2.deferred ? 0 : -1;

    if (!dir2.deferred)
      return -1;

    return 0;
  }
}
