/*
 * Builds the bulk operations, equality and hash code of a Set from the element-level calls that a
 * subclass supplies: add, remove, contains, containsAll, size and iterator. Every method here is
 * final, so subclasses define only those element-level calls.
 */
package talvatra;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class AbstractSetBase implements Set {
  public final void clear() {
    final Iterator e;
    final List temp;
    // Copies the elements into a list first, so that remove() never runs on this set while one of
    // its own iterators is open.
    temp = new ArrayList(this);
    e = temp.iterator();
    while (e.hasNext()) {
      final Object entry;
      entry = e.next();
      remove(entry);
    }
  }

  public final boolean addAll(final Collection items) {
    final Iterator e;
    boolean changed;
    changed = false;
    e = items.iterator();
    while (e.hasNext()) {
      final Object entry;
      entry = e.next();
      // With |=, changed stays true once any add reports a change. For example, adding {a, b} when
      // a is already present gives false and then true, so the result is true.
      changed |= add(entry);
    }
    return changed;
  }

  public final boolean removeAll(final Collection items) {
    boolean changed;
    changed = false;
    final Iterator e;
    e = items.iterator();
    while (e.hasNext()) {
      final Object entry;
      entry = e.next();
      changed |= remove(entry);
    }
    return changed;
  }

  public final boolean retainAll(final Collection items) {
    boolean changed;
    changed = false;
    final Iterator e;
    e = iterator();
    while (e.hasNext()) {
      final Object item;
      item = e.next();
      if (!items.contains(item)) {
        // Removing through the iterator rather than through remove() keeps the loop's iterator
        // valid.
        e.remove();
        changed = true;
      }
    }
    return changed;
  }

  public final boolean equals(final Object o) {
    if (!(o instanceof Set)) {
      return false;
    }
    final Set other;
    other = (Set)o;
    // Checking the sizes first lets a one-way containsAll decide equality when the sizes match.
    if (other.size() != size()) {
      return false;
    }
    try {
      return containsAll(other);
    } catch (final ClassCastException e) {
      return false;
    } catch (final NullPointerException e) {
      return false;
    }
  }

  public final int hashCode() {
    int result;
    result = 0;
    final Iterator e;
    e = iterator();
    while (e.hasNext()) {
      final Object item;
      item = e.next();
      // A null element adds nothing, so the hash is the sum of the element hash codes.
      if (item != null) {
        result += item.hashCode();
      }
    }
    return result;
  }
}
