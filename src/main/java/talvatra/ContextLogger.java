/*
 * Filters log calls so that only messages about the entry store watched by the panel's current
 * controller reach subclasses. Each public log method checks the store first and, if it matches,
 * forwards to an overridable hook that does nothing by default, so subclasses see only filtered
 * messages.
 */
package talvatra;

/**
 * Log listener which only forwards events for the entry store watched by the current controller.
 */
public class ContextLogger extends LogListener {
    public final ColumnLayoutPanel sessionProvider;

    public ContextLogger(ColumnLayoutPanel sessionProvider) {
        this.sessionProvider = sessionProvider;
    }

    public final void logError(EntryStore store, String text, Throwable e) {
        if (!isFromCurrentSession(store))
            return;

        onError(store, text, e);
    }

    public final void logWarning(EntryStore store, String text) {
        if (!isFromCurrentSession(store))
            return;

        onWarning(store, text);
    }

    public final void logInfo(EntryStore store, String text) {
        if (!isFromCurrentSession(store))
            return;

        onInfo(store, text);
    }

    public final void logDebug(EntryStore store, String text) {
        if (!isFromCurrentSession(store))
            return;

        onDebug(store, text);
    }

    /**
     * Empty hooks, so a subclass overrides only the levels it wants to handle.
     */
    public void onError(EntryStore store, String text, Throwable e) {
    }

    public void onWarning(EntryStore store, String text) {
    }

    public void onInfo(EntryStore store, String text) {
    }

    public void onDebug(EntryStore store, String text) {
    }

    private boolean isFromCurrentSession(EntryStore store) {
        final ObservableFileNode controller;
        // With no current controller nothing is forwarded, so messages logged while no controller
        // is set are dropped.
        if ((controller = sessionProvider.getController()) == null)
            return false;

        // Reference comparison: only the exact store object being watched passes, not an equal
        // copy.
        if (store != controller.watchedEntry)
            return false;

        return true;
    }
}
