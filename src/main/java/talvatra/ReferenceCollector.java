package talvatra;

import java.util.Collection;
import java.util.Iterator;

/**
 * Collects, while an object graph is copied, the objects it only refers to: those written under a
 * factory that the filter does not accept. The copies then share them instead of copying them.
 */
public final class ReferenceCollector {
  private final ParseDefaults filter;
  public final IdentityCache references = new IdentityCache();

  public ReferenceCollector(ParseDefaults filter) {
    this.filter = filter;
  }

  /**
   * The root of a copy is copied, so it is no reference.
   */
  public final void register(PreferenceValue root) {
    references.remove(root);
  }

  public final void register(PreferenceValue object, EntryFactory factory) {
    if (object != null && !filter.accepts(factory)) {
      references.put(object, object);
    }
  }

  public final void register(Collection objects, ValueFilter filter) {
    if (objects != null && filter instanceof EntryFactory) {
      for (Iterator it = objects.iterator(); it.hasNext();) {
        register((PreferenceValue) it.next(), (EntryFactory) filter);
      }
    }
  }
}
