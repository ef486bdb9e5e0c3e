package talvatra;

/**
 * Thrown when an XML stream cannot be parsed.
 */
public final class XmlException extends Exception {
    public XmlException(String message) {
        super(message);
    }

    public XmlException(Exception cause) {
        super(cause);
    }
}
