package talvatra;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one entry store per configuration name, created on first request.
 */
public abstract class LazyCache {
  private final Map stores = new HashMap();

  public abstract EntryStore create(TableLayoutSettings settings);

  public final synchronized EntryStore get(String name, TableLayoutSettings settings) {
    EntryStore store = (EntryStore)stores.get(name);
    if (store == null) {
      store = create(settings);
      stores.put(name, store);
    }
    return store;
  }

  /**
   * Drops the store kept under name and creates a new one.
   */
  public final synchronized EntryStore getFresh(String name, TableLayoutSettings settings) {
    stores.remove(name);
    return get(name, settings);
  }

  public final synchronized void invalidate(String name) {
    stores.remove(name);
  }
}
