package talvatra;

import java.util.Iterator;

/**
 * Store of <code>TreeNode2</code> entries with properties and change listeners.
 */
public interface EntryStore {

    /**
     * Returns the entries within the specified range.
     *
     * @param start the start of the range
     * @param end   the end of the range
     * @return the entries within the range
     */
    TreeNode2[] getEntries(long start, long end);

    /**
     * Adds the specified entries to the store.
     *
     * @param uiData the entries to add
     */
    void addEntries(TreeNode2[] uiData);

    /**
     * Removes the specified entries from the store.
     *
     * @param uiData the entries to remove
     */
    void removeEntries(TreeNode2[] uiData);

    /**
     * Returns the version of this store.
     *
     * @return the version of this store
     */
    long getVersion();

    /**
     * Returns the repository settings of this store.
     *
     * @return the repository settings of this store
     */
    TableLayoutSettings getRepository();

    /**
     * Sets a property on this store.
     *
     * @param key   the name of the property
     * @param value the value of the property
     */
    void setProperty(String key, String value);

    /**
     * Returns a property of this store.
     *
     * @param key the name of the property
     * @return the value of the property
     */
    String getProperty(String key);

    /**
     * Returns an iterator over the entries.
     *
     * @return an iterator over the entries
     */
    Iterator entryIterator();

    /**
     * Adds the specific listener to this store.
     *
     * @param listener the listener to add
     */
    void addListener(EntryStoreListener listener);

    /**
     * Removes the specific listener from this store.
     *
     * @param listener the listener to remove
     */
    void removeListener(EntryStoreListener listener);
}
