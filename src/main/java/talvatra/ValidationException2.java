package talvatra;

/**
 * <p>
 * Signals a validation failure. The {@link #getMessage message} of this exception should be the complete error
 * message to show to the user.
 * </p>
 */
public final class ValidationException2 extends AppException {

    /**
     * The message is the complete text that is shown to the user.
     */
    public ValidationException2(final String message) {
        super(message);
    }

}
