/*
 * Exposes the map's values as a live collection: size, membership and clear go to the map, and
 * iteration uses ValueIterator.
 */
package talvatra;

import java.util.AbstractCollection;
import java.util.Iterator;

public final class Values extends AbstractCollection {
  private final IdentityHashMap map;

  Values(IdentityHashMap map) {
    this.map = map;
  }

  public final Iterator iterator() {
    return new ValueIterator(map);
  }

  public final int size() {
    return IdentityHashMap.getSize(map);
  }

  public final boolean contains(Object v) {
    return map.containsValue(v);
  }

  public final void clear() {
    map.clear();
  }
}
