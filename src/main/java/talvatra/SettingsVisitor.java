package talvatra;

import java.util.Collection;
import java.util.Iterator;

/**
 * Walks an object graph by letting each object write itself into this visitor. Every nested
 * object is passed to visitItem; the walk enters those the settings accept. Simple values are
 * dropped.
 */
public abstract class SettingsVisitor implements DataWriter {
  public final ParseDefaults settings;

  public SettingsVisitor(ParseDefaults settings) {
    this.settings = settings;
  }

  public abstract void visitItem(PreferenceValue item, EntryFactory factory) throws StoreException;

  public void putObject(String key, PreferenceValue item, EntryFactory factory) throws StoreException {
    if (item == null) {
      return;
    }
    visitItem(item, factory);
    if (settings.accepts(factory)) {
      try {
        item.writeTo(this);
      } catch (StoreException e) {
        throw e;
      } catch (AppException e) {
        throw new StoreException(e);
      }
    }
  }

  /**
   * Elements of an object collection are visited like objects put under the collection's key.
   */
  public void putCollection(String key, Collection values, ValueFilter filter) throws StoreException {
    if (values == null || !(filter instanceof EntryFactory)) {
      return;
    }
    for (Iterator it = values.iterator(); it.hasNext();) {
      putObject(key, (PreferenceValue) it.next(), (EntryFactory) filter);
    }
  }

  public void putBoolean(String key, Boolean v) {
  }

  public void putBooleanValue(String key, boolean v) {
  }

  public void putInteger(String key, Integer v) {
  }

  public void putIntValue(String key, int v) {
  }

  public void putString(String key, String v) {
  }
}
