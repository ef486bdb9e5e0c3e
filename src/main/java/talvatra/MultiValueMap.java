package talvatra;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Map from a key to the set of values added under it.
 */
public final class MultiValueMap {
  private final Map map = new HashMap();

  public final void add2(Object key, Object value) {
    Set values = (Set)map.get(key);
    if (values == null) {
      map.put(key, values = new HashSet());
    }
    values.add(value);
  }

  /**
   * The values added under the key, an empty set when there are none.
   */
  public final Set get(Object key) {
    Set values = (Set)map.get(key);
    return values != null ? Collections.unmodifiableSet(values) : Collections.EMPTY_SET;
  }
}
