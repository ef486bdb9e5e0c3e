package talvatra;

/**
 * A settings store that is read and written through the same object. The primitive puts store
 * their wrapper objects.
 */
public abstract class AbstractSettingsWriter extends PreferenceStore implements DataWriter {
  public final void putBooleanValue(String key, boolean v) throws StoreException {
    putBoolean(key, Boolean.valueOf(v));
  }

  public final void putIntValue(String key, int v) throws StoreException {
    putInteger(key, new Integer(v));
  }
}
