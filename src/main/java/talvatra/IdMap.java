package talvatra;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A map that is also searched by value.
 */
public final class IdMap extends HashMap {
  /**
   * The key of the first entry whose value equals value, or null.
   */
  public final Object getKey(Object value) {
    for (Iterator i = entrySet().iterator(); i.hasNext();) {
      Map.Entry entry = (Map.Entry)i.next();
      if (entry.getValue().equals(value)) {
        return entry.getKey();
      }
    }
    return null;
  }
}
