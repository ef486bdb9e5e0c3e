/*
 * Index-ordered tree of IndexedNode values guarded by the instance lock. Lookups either reuse the
 * shared searchKey comparator or create a new comparator per call. Insert and remove replace root
 * with the returned node, so the tree may restructure on every change. A node's flag records
 * membership: insertNode requires it clear and sets it, removeNode requires it set and clears it,
 * and clear resets it for all members.
 */
package talvatra;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class OrderedTree
{
  /**
   * Mutable and reused across calls, which works only because every method using it holds the
   * lock.
   */
  private final IntKeyComparator searchKey = new IntKeyComparator();
  private IndexedNode root;
  /**
   * Kept equal to the number of nodes reachable from root by insertNode, removeNode and clear.
   */
  public int size;

  public final synchronized String toString()
  {
    if (root == null)
      return "()";

    final List lines = new ArrayList();
    root.dump(lines, 0, 0, 128, true);

    final StringBuffer asString = new StringBuffer();

    for (Iterator it = lines.iterator(); it.hasNext();)
    {
      final StringBuffer line = (StringBuffer)it.next();
      asString.append(line);

      if (it.hasNext())
        asString.append("\n");
    }

    return asString.toString();
  }

  public final synchronized List toList()
  {
    // When the tree is empty, this new modifiable list is returned. Otherwise the filled list is
    // wrapped as unmodifiable.
    final List refs = new ArrayList(size);

    if (root == null)
      return refs;
    else
    {
      root.collectInto(refs);
      return Collections.unmodifiableList(refs);
    }
  }

  public final synchronized IndexedNode getAtIndex(final int p_i)
  {
    if (root == null)
    {
      return null;
    }
    else
    {
      searchKey.key = p_i;
      return (IndexedNode)root.find(searchKey, (Boolean)null);
    }
  }

  public final synchronized IndexedNode findContaining(final Prioritized p_uu)
  {
    Preconditions.checkNotNull(p_uu);

    if (root == null)
      return null;

    final IndexedNode containingNode;

    // Returns the found node only if its value is non-null and has higher priority than p_uu.
    // Otherwise it returns null. findStarting does the same but passes TRUE to find.
    if ((containingNode = (IndexedNode)root.find(new PriorityComparator(p_uu), Boolean.FALSE)) == null)
      return null;
    else
    {
      final Prioritized containingNodeValue;

      if ((containingNodeValue = containingNode.getChildren()) != null && containingNodeValue.hasHigherPriorityThan(p_uu))
        return containingNode;
      else
        return null;
    }
  }

  public final synchronized IndexedNode findStarting(final Prioritized p_uu)
  {
    Preconditions.checkNotNull(p_uu);

    if (root == null)
      return null;

    final IndexedNode startingNode;

    if ((startingNode = (IndexedNode)root.find(new PriorityComparator(p_uu), Boolean.TRUE)) == null)
      return null;
    else
    {
      final Prioritized startingNodeValue;

      if ((startingNodeValue = startingNode.getChildren()) != null && startingNodeValue.hasHigherPriorityThan(p_uu))
        return startingNode;
      else
        return null;
    }
  }

  public final synchronized IndexedNode findAtIndex(final int p_i)
  {
    if (root == null)
    {
      return null;
    }
    else
    {
      return (IndexedNode)root.find(new RowRangeComparator(p_i), (Boolean)null);
    }
  }

  public final synchronized void insertNode(final IndexedNode p_indexedNode, final int p_i)
  {
    Preconditions.check(!p_indexedNode.isFlagged());
    p_indexedNode.setFlagged(true);

    if (root == null)
    {
      // An empty tree accepts only index 0.
      Preconditions.check(p_i == 0);
      root = p_indexedNode.reset();
    }
    else
    {
      searchKey.key = p_i;
      root = (IndexedNode)root.insert(p_indexedNode, searchKey);
    }

    ++size;
  }

  public final synchronized boolean removeNode(final IndexedNode p_indexedNode)
  {
    Preconditions.check(p_indexedNode.isFlagged());

    // Removal searches by the node's own start index, and the check then requires that the removed
    // node is this exact node.
    final int searchNodeLocation = p_indexedNode.getStart();
    final ResultHolder removedValueHolder = new ResultHolder();
    searchKey.key = searchNodeLocation;
    root = (IndexedNode)root.remove(searchKey, removedValueHolder);

    Preconditions.check(removedValueHolder.result == p_indexedNode);

    p_indexedNode.setFlagged(false);
    --size;
    return true;
  }

  public final synchronized void clear()
  {
    // Iterates over a snapshot so that every node's flag is cleared before the root is dropped,
    // which lets the nodes be inserted again.
    for (Iterator it = toList().iterator(); it.hasNext();)
    {
      final IndexedNode indexedNode = (IndexedNode)it.next();
      indexedNode.setFlagged(false);
    }

    root = null;
    size = 0;
  }
}
