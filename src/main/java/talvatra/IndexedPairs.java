package talvatra;

import java.util.HashMap;
import java.util.Map;

/**
 * A map that also finds the key of a value.
 */
public final class IndexedPairs extends HashMap {
  private final Map keysByValue = new HashMap();

  public final Object put(Object key, Object value) {
    keysByValue.put(value, key);
    return super.put(key, value);
  }

  /**
   * The key the value was last put under.
   */
  public final Object lookup(Object value) {
    return keysByValue.get(value);
  }
}
