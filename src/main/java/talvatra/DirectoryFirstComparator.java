/*
 * Orders path status entries by path using the shared name order, and breaks ties by the added and
 * implicit flags.
 */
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

    if (result != 0)
      return result;

    // On equal names, added entries sort before the others, then explicit before implicit.
    if (dir1.added)
      return dir2.added ? 0 : -1;

    if (dir2.added)
      return 1;

    // Example with the same path and neither entry added: dir1 explicit and dir2 implicit gives
    // -1, and both explicit gives 0.
    if (!dir1.implicit)
      return dir2.implicit ? -1 : 0;

    if (!dir2.implicit)
      return 1;

    return 0;
  }
}
