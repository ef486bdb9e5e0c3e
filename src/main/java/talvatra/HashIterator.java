/*
 * Walks the buckets of an IdentityHashMap from the highest index down, following each bucket's
 * chain. It fails fast with ConcurrentModificationException when the map's mod count changes
 * behind it. Subclasses turn the node returned by nextNode into a key or a value. remove deletes
 * the last returned node through the map and resynchronises the expected count.
 */
package talvatra;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class HashIterator
  implements Iterator {
  private Node nextNode;
  private final IdentityHashMap map;
  private int index;
  private Node current;
  private int expectedModCount;

  HashIterator(IdentityHashMap map) {
    this.map = map;
    expectedModCount = IdentityHashMap.getModCount(map);
    Node[] t = IdentityHashMap.getTable(map);
    // For an empty map no bucket is scanned and nextNode stays null, so hasNext is false at once.
    int i = t.length;
    Node n = null;
    // start at the last non-empty bucket
    if (IdentityHashMap.getSize(map) != 0)
      while (i > 0) {
        i--;
        if ((n = t[i]) != null)
          break;
      }

    nextNode = n;
    index = i;
  }

  public final boolean hasNext() {
    return nextNode != null;
  }

  public final Node nextNode() {
    if (IdentityHashMap.getModCount(map) != expectedModCount)
      throw new ConcurrentModificationException();
    Node e = nextNode;
    if (e == null)
      throw new NoSuchElementException();
    Node n = Node.getNext(e);
    Node[] t = IdentityHashMap.getTable(map);
    int i = index;
    // When the chain ends, step down to lower buckets until a non-empty one is found; after
    // reaching index 0 the loop stops with whatever t[0] holds, possibly null.
    for (; n == null && i > 0; n = t[i])
      i--;

    index = i;
    nextNode = n;
    current = e;
    return e;
  }

  public final void remove() {
    if (current == null)
      throw new IllegalStateException();
    if (IdentityHashMap.getModCount(map) != expectedModCount)
      throw new ConcurrentModificationException();
    Object k = Node.getKeyRef(current);
    // Cleared so that a second remove without a new next throws IllegalStateException.
    current = null;
    IdentityHashMap.removeEntry(map, k);
    // Removal through the iterator is the map's own change, so the expected count is refreshed to
    // keep iterating.
    expectedModCount = IdentityHashMap.getModCount(map);
  }

}
