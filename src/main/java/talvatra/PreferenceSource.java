package talvatra;

import java.util.Collection;

/**
 * Reads values from a settings store. A value that cannot be read gives the default.
 */
public interface PreferenceSource {
    boolean getBoolean(String key, boolean defaultValue) throws StoreException;

    Integer getInteger(String key, Integer defaultValue) throws StoreException;

    int getInt(String key, int defaultValue) throws StoreException;

    String getString(String key, String defaultValue) throws StoreException;

    PreferenceValue getObject(String key, PreferenceValue defaultValue, EntryFactory factory) throws StoreException;

    /**
     * Replaces the contents of the given collection with the stored elements and returns it.
     */
    Collection getCollection(String key, Collection defaultValue, ValueFilter filter) throws StoreException;
}
