/*
 * Base for preference back ends. Subclasses implement the raw read methods, and the final getters
 * wrap them so that a ReadException is logged through logError and answered with the caller's
 * default. getBoolean and getInt also use the default when the read yields null. The other getters
 * return the read result as it is.
 */
package talvatra;

import java.util.Collection;

public abstract class PreferenceStore implements PreferenceSource {
    public abstract Boolean readBoolean(String str) throws StoreException;

    public abstract Integer readInteger(String str) throws StoreException;

    public abstract String readString(String str) throws StoreException;

    public abstract PreferenceValue readEntry(String str, EntryFactory entryFactory) throws StoreException;

    public abstract Collection readCollection(String str, ValueFilter valueFilter) throws StoreException;

    @Override // talvatra.EntrySource
    public final boolean getBoolean(String key, boolean defaultValue) throws StoreException {
        try {
            // Only ReadException is caught here; other exceptions from the read propagate to the
            // caller.
            Boolean value = readBoolean(key);
            return value == null ? defaultValue : value.booleanValue();
        } catch (ReadException e) {
            logError(e);
            return defaultValue;
        }
    }

    @Override // talvatra.EntrySource
    public final Integer getInteger(String key, Integer defaultValue) throws StoreException {
        try {
            Integer value = readInteger(key);
            return value;
        } catch (ReadException e) {
            logError(e);
            return defaultValue;
        }
    }

    @Override // talvatra.EntrySource
    public final int getInt(String key, int defaultValue) throws StoreException {
        try {
            Integer value = readInteger(key);
            return value == null ? defaultValue : value.intValue();
        } catch (ReadException e) {
            logError(e);
            return defaultValue;
        }
    }

    @Override // talvatra.EntrySource
    public final String getString(String key, String defaultValue) throws StoreException {
        try {
            return readString(key);
        } catch (ReadException e) {
            logError(e);
            return defaultValue;
        }
    }

    @Override // talvatra.EntrySource
    public final PreferenceValue getObject(String key, PreferenceValue defaultValue, EntryFactory factory) throws StoreException {
        try {
            return readEntry(key, factory);
        } catch (ReadException e) {
            logError(e);
            return defaultValue;
        }
    }

    @Override // talvatra.EntrySource
    public final Collection getCollection(String key, Collection defaultValue, ValueFilter filter) throws StoreException {
        // The caller's collection serves as both fallback and target, so it must be non-null.
        if (defaultValue == null) {
            throw new StoreException(new StringBuffer().append("Collection for key '").append(key).append("' must not be null.").toString());
        }
        Collection result = null;
        try {
            result = readCollection(key, filter);
        } catch (ReadException e) {
            logError(e);
            return defaultValue;
        }
        // On success the passed collection is cleared and refilled in place, and it ends up empty
        // when the read returns null. On a ReadException it is returned unchanged.
        defaultValue.clear();
        if (result != null) {
            defaultValue.addAll(result);
        }
        return defaultValue;
    }

    /**
     * Prints only the message to standard error. Subclasses can override this to report read
     * failures differently.
     */
    public void logError(ReadException exception) throws StoreException {
        System.err.println(exception.getMessage());
    }
}
