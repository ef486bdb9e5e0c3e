package talvatra;

import java.util.Collection;

/**
 * This interface describes methods used to write objects to settings stores.
 *
 */
public interface DataWriter {

    /**
     * Stores a simple object with a specific key.
     *
     * @param key the key to store the object at
     * @param v   the object to put
     * @throws StoreException when the object cannot be stored
     */
    void putBoolean(String key, Boolean v) throws StoreException;

    /**
     * Stores a simple value with a specific key.
     *
     * @param key the key to store the value at
     * @param v   the value to put
     * @throws StoreException when the value cannot be stored
     */
    void putBooleanValue(String key, boolean v) throws StoreException;
    
    /**
     * Stores an Integer object with a specific key. It is the object counterpart of putIntValue,
     * as putBoolean is of putBooleanValue.
     */
    void putInteger(String key, Integer v) throws StoreException;
    
    /**
     * Stores a primitive int with a specific key. It throws StoreException when the value cannot
     * be stored.
     */
    void putIntValue(String key, int v) throws StoreException;
    
    /**
     * Stores a string with a specific key. It throws StoreException when the string cannot be
     * stored.
     */
    void putString(String key, String v) throws StoreException;
    
    /**
     * Stores a collection of objects with a specific key.
     *
     * @param key     the key to store the collection at
     * @param v       the collection to store
     * @param factory the filter used when storing the objects
     * @throws StoreException when the collection cannot be stored
     */
    void putCollection(String key, Collection v, ValueFilter factory) throws StoreException;

    /**
     * Stores an object with a specific key.
     *
     * @param key the key to store the object at
     * @param t   the object to store
     * @param v   the factory used when storing the object
     * @throws StoreException when the object cannot be stored
     */
    void putObject(String key, PreferenceValue t, EntryFactory v) throws StoreException;
}
