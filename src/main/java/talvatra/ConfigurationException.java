/*
 * Final AppException subclass whose only constructor passes its message on to the superclass.
 */
package talvatra;

public final class ConfigurationException extends AppException {

    public ConfigurationException(final String message) {
        super(message);
    }
}
