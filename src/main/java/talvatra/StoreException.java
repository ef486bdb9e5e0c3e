package talvatra;

/**
 * Thrown when a settings store cannot write or read a value.
 */
public class StoreException extends AppException {
    public StoreException(String message) {
        super(message);
    }

    public StoreException(Exception cause) {
        super(cause);
    }
}
