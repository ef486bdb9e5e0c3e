package talvatra;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Gives each distinct key a stable integer index while any path refers to it. Added paths get an
 * index and raise the key's reference count. Removed paths lower the count and get -1. Each map
 * entry packs the reference count into the high 32 bits of a Long and the index into the low 32
 * bits.
 */
public final class IndexAssigner implements LineChangeListener
{
  private final Map indexByKey = new HashMap();
  /**
   * Only grows. A key whose count falls to zero loses its entry, and if it returns later it gets a
   * fresh, higher index.
   */
  public int nextIndex = 0;

  public final void process(final ChangeListBuilder p_changeList)
  {
    for (final Iterator addedPaths = p_changeList.getAdded().iterator(); addedPaths.hasNext();)
    {
      final SectionElement path = (SectionElement)addedPaths.next();
      path.index = assignIndex(new RepositoryKey(path));
    }

    for (final Iterator removedPaths = p_changeList.getRemoved().iterator(); removedPaths.hasNext();)
    {
      final SectionElement path = (SectionElement)removedPaths.next();
      boolean success;
      // Every removed path must have been counted by an earlier add, or the check fails.
      Preconditions.check(success = releaseIndex(new RepositoryKey(path)));
      path.index = -1;
    }
  }

  private int assignIndex(final RepositoryKey p_key)
  {
    final Long packedData;
    final int index;
    final int refCount;

    // Example: the first add of key K with nextIndex 0 stores index 0 and count 1. A second add of
    // K keeps index 0 and stores count 2.
    if ((packedData = (Long)indexByKey.get(p_key)) == null)
    {
      index = nextIndex;
      refCount = 1;
      ++nextIndex;
    }
    else
    {
      index = unpackIndex(packedData.longValue());
      refCount = unpackCount(packedData) + 1;
    }

    final long packedEntry = packEntry(index, refCount);
    indexByKey.put(p_key, new Long(packedEntry));
    return index;
  }

  private boolean releaseIndex(final RepositoryKey p_key)
  {
    final Long packedData;
    if ((packedData = (Long)indexByKey.get(p_key)) == null)
      return false;

    final int index = unpackIndex(packedData.longValue());

    final int refCount;
    Preconditions.check((refCount = unpackCount(packedData.longValue()) - 1) >= 0);

    // Continuing the example: the first release of K stores count 1, and the second removes K's
    // entry.
    if (refCount == 0)
    {
      indexByKey.remove(p_key);
    }
    else
    {
      final long packedEntry = packEntry(index, refCount);
      indexByKey.put(p_key, new Long(packedEntry));
    }

    return true;
  }

  private long packEntry(final int p_index, final int p_refCount)
  {
    // Example: index 3 with count 2 packs to (2 << 32) | 3.
    return ((long)p_refCount << 32) | p_index;
  }

  private int unpackIndex(final long p_packedEntry)
  {
    return (int)(p_packedEntry & 0xFFFFFFFFL);
  }

  private int unpackCount(final long p_packedEntry)
  {
    return (int)((p_packedEntry >> 32) & 0xFFFFFFFFL);
  }
}
