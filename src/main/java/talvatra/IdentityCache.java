package talvatra;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * A map that compares its keys by identity, so equal but distinct objects get their own entries.
 */
public final class IdentityCache extends IdentityHashMap {
  public IdentityCache() {
  }

  public IdentityCache(Map entries) {
    super(entries);
  }
}
