package talvatra;

/**
 * <p>
 * Central assertion utilities that throw an {@link InternalError} when a check fails.
 * </p>
 */
public final class Assertions {

    public static void requireNonNull(final Object o) {
        check(o != null, "Object must not be null!");
    }

    /**
     * Fails with an empty message.
     */
    public static void check(final boolean assertion) {
        check(assertion, "");
    }

    public static void check(final boolean assertion, final String message) {
        if (!assertion) {
            fail(message);
        }
    }

    public static void fail(final String message) {
        throw new InternalError(message);
    }

    private Assertions() {
    }

}
