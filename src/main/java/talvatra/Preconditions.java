/*
 * Static helpers that check arguments and report failures through one replaceable ErrorLogger. A
 * failed check builds a WrappedRuntimeException, gives it to the handler as a bug and then throws
 * it. The log methods build or take a throwable and pass it to the handler without throwing.
 * checkRange differs from the rest: it throws directly and logs nothing.
 */
package talvatra;

public final class Preconditions
{
    private static ErrorLogger handler;

    private Preconditions() {
    }

    public static final ErrorLogger getHandler()
    {
        // The handler is created lazily, so a setHandler call made before the first report
        // replaces the default; setHandler(null) brings back a new StderrLogger on the next
        // report.
        if (Preconditions.handler == null) {
            Preconditions.handler = new StderrLogger();
        }
        return Preconditions.handler;
    }

    public static final void setHandler(final ErrorLogger handler)
    {
        Preconditions.handler = handler;
    }

    public static final void checkNotNull(final Object arg)
    {
        check(arg != null, "Object must not be null!");
    }

    public static final void checkNotNull(final Object arg, final String argName)
    {
        check(arg != null, "Object must not be null: " + argName);
    }

    public static final void check(final boolean validArgument)
    {
        check(validArgument, "");
    }

    public static final void check(final boolean validArgument, final String errorMessage)
    {
        if (!validArgument) {
            fail(errorMessage);
        }
    }

    public static final void fail(final String errorMessage)
    {
        final WrappedRuntimeException ex = newFailure(errorMessage);
        // The failure is logged before it is thrown, so it is recorded even when a caller catches
        // the exception.
        logException("Bug occured", ex);
        throw ex;
    }

    public static final void logError(final String errorMessage)
    {
        logException("Error occured", newFailure(errorMessage));
    }

    public static final void logErrorTo(final String errorMessage, final Log log)
    {
        final WrappedRuntimeException ex = newFailure(errorMessage);
        // Each call reports twice: once as a warning to the given log and once as an error to the
        // handler.
        log.warn("Error occured", ex);
        logException("Error occured", ex);
    }

    public static final void logException(final Throwable t)
    {
        logException("Exception occured", t);
    }

    public static final void logException(final String errorMessage, final Throwable t)
    {
        getHandler().logError(errorMessage, t);
    }

    public static final void logFatal(final Throwable t)
    {
        logFatal("Fatal exception occured", t);
    }

    public static final void logFatal(final String errorMessage, final Throwable t)
    {
        // Fatal reports go to the handler's logWarning method, not logError.
        getHandler().logWarning(errorMessage, t);
    }

    private static WrappedRuntimeException newFailure(final String errorMessage)
    {
        // A null message becomes empty text, so no exception is ever built with a null message.
        return new WrappedRuntimeException((errorMessage != null) ? errorMessage : "");
    }

    public static final void checkRange(final double min, final double value, final double max)
    {
        // Both bounds are inclusive: value 5 in [0, 5] passes, and 5.1 throws.
        if (value < min || value > max) {
            throw new WrappedRuntimeException("Value " + value + " out of range [" + min + ", " + max + "]");
        }
    }
}
