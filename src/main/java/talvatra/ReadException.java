package talvatra;

/**
 * A value that cannot be read, e.g. a missing key. Stores log it and fall back to the default.
 */
public final class ReadException extends StoreException {
    public ReadException(String message) {
        super(message);
    }
}
