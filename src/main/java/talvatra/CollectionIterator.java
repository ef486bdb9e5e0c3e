/*
 * Wraps a collection's iterator as a read-only iterator: traversal is passed through to the
 * underlying iterator, and removal is refused.
 */
package talvatra;

import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class CollectionIterator implements Iterator {
  private final Iterator iterator;

  public CollectionIterator(Collection c) {
    Preconditions.checkNotNull(c);
    iterator = c.iterator();
  }

  public final boolean hasNext() {
    if (iterator == null)
      return false;
    else
      return iterator.hasNext();
  }

  public final Object next() {
    if (iterator == null)
      throw new NoSuchElementException();
    else
      return iterator.next();
  }

  public final void remove() {
    // Removal is always refused, so the collection cannot be changed through this iterator.
    throw new UnsupportedOperationException();
  }
}
