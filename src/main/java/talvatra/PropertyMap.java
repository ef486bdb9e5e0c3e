/*
 * Settings store that keeps every value in a HashMap: put and the typed put methods write entries,
 * and each typed read goes through get, which tells a missing key apart from a stored null and
 * checks the stored value's class.
 */
package talvatra;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Settings store that keeps its values in a map.
 *
 */
public abstract class PropertyMap extends AbstractSettingsWriter {

    private final Map entries = new HashMap();

    public final Object get(String key, Class type) throws StoreException {
        // containsKey is tested instead of a null result, so a key stored with null reads back as
        // null while an absent key throws ReadException.
        if (!entries.containsKey(key)) {
            throw new ReadException("No element found for key '" + key + "'.");
        }

        Object value = entries.get(key);

        // A null value passes any type check; a wrong class throws StoreException, for example a
        // String stored under a key that is read with readInteger.
        if (value != null && !type.isInstance(value)) {
            throw new StoreException(
                "Object for key '" + key + "' of class '" + type.getName()
                + "' expected, but class '" + value.getClass() + "' found."
            );
        }

        return value;
    }

    public final void put(String k, Object value) {
        this.entries.put(k, value);
    }

    public final Collection values() {
        return this.entries.values();
    }

    public final Boolean readBoolean(String key) throws StoreException {
        return (Boolean) get(key, Boolean.class);
    }

    public final Integer readInteger(String key) throws StoreException {
        return (Integer) get(key, Integer.class);
    }

    public final String readString(String key) throws StoreException {
        return (String) get(key, String.class);
    }
    
    public final void putBoolean(String k, Boolean v) {
        put(k, v);
    }
    
    public final void putInteger(String k, Integer v) {
        put(k, v);
    }
    
    public final void putString(String k, String v) {
        put(k, v);
    }

    public final void logError(ReadException exception) {}
}
