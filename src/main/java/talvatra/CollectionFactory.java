package talvatra;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates the collections the helpers fill.
 */
public final class CollectionFactory {
  public static final Map createMap() {
    return new HashMap();
  }
}
