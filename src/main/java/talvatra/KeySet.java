/*
 * Exposes the map's keys as a live set: size, lookup, removal and clear all go straight to the
 * map, and iteration uses KeyIterator.
 */
package talvatra;

import java.util.AbstractSet;
import java.util.Iterator;

public final class KeySet extends AbstractSet {
  private final IdentityHashMap map;

  KeySet(IdentityHashMap map) {
    this.map = map;
  }

  public final Iterator iterator() {
    return new KeyIterator(map);
  }

  public final int size() {
    return IdentityHashMap.getSize(map);
  }

  public final boolean contains(Object o) {
    return map.containsKey(o);
  }

  public final boolean remove(Object o) {
    return IdentityHashMap.removeEntry(map, o) != null;
  }

  public final void clear() {
    map.clear();
  }
}
