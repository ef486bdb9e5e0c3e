/*
 * Adapts an Iterator to the Enumeration interface, and a null iterator behaves as an empty
 * enumeration.
 */
package talvatra;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IteratorEnumeration implements Enumeration {
  private final Iterator iterator;

  public IteratorEnumeration(Iterator iterator) {
    this.iterator = iterator;
  }

  public final boolean hasMoreElements() {
    if (iterator != null && iterator.hasNext()) {
      return true;
    }
    return false;
  }

  public final Object nextElement() {
    if (iterator == null) {
      // With no iterator this throws, consistent with hasMoreElements reporting false.
      throw new NoSuchElementException();
    }
    return iterator.next();
  }
}
