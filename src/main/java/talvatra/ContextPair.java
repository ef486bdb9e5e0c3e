package talvatra;

/**
 * Pairs a context with an optional handler.
 */
public final class ContextPair {
    public final LogTarget context;
    public final Focusable handler;

    public ContextPair(LogTarget context, Focusable handler) {
        Preconditions.checkNotNull(context);
        this.context = context;
        // Only the context is required; the handler may be null.
        this.handler = handler;
    }
}
