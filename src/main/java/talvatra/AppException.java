/*
 * Checked application exception built from either a message or a wrapped exception as its cause.
 */
package talvatra;

public class AppException extends Exception {
    public AppException(String message) {
        super(message);
    }

    public AppException(Exception e) {
        super(e);
    }
}
