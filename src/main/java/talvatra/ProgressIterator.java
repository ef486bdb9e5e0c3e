/*
 * Wraps a collection's iterator of StatusEntry items and reports overall progress plus a formatted
 * message naming each item's local path as items are taken. It is also a ProgressListener itself,
 * scaling the fractional progress of the current item into the range for the whole collection, so
 * nested work can report through it.
 */
package talvatra;

import java.text.MessageFormat;
import java.util.Collection;
import java.util.Iterator;

public final class ProgressIterator implements Iterator, ProgressListener {
    private final Iterator delegate;
    private final int total;
    /**
     * Starts at -1, so after the n-th call to next it is n - 1, the zero-based position of the
     * current item.
     */
    private int index = -1;

    private final ProgressListener progress;
    private final String messagePattern;

    public ProgressIterator(Collection collection, ProgressListener progress, String messagePattern) {
        Preconditions.checkNotNull(collection);
        Preconditions.checkNotNull(progress);
        Preconditions.checkNotNull((Object) messagePattern);

        this.delegate = collection.iterator();
        this.total = collection.size();
        this.progress = progress;
        this.messagePattern = messagePattern;
    }

    public final boolean hasNext() {
        return delegate.hasNext();
    }

    public final Object next() {
        // Elements must be StatusEntry or null; any other type fails the cast.
        StatusEntry object = (StatusEntry) delegate.next();

        index++;

        // Reports the fraction done before this item's own work: with 4 items, the third next
        // gives index 2 and 0.5.
        progress.onProgress((double) index / total);

        if (object != null) {
            // The pattern's {0} receives the item's local path; a null element reports progress
            // but no message.
            progress.report(MessageFormat.format(messagePattern, object.getLocalPath()));
        }

        return object;
    }

    public final void remove() {
        throw new UnsupportedOperationException();
    }

    /**
     * Non-finite values are ignored, and others must lie in [0, 1]. Example: 4 items, index 2 and
     * workDone 0.5 give (2 + 0.5) / 4 = 0.625.
     */
    public final void onProgress(double workDone) {
        if (!FiniteChecks.isFinite(workDone)) {
            return;
        }

        Preconditions.checkRange(0, workDone, 1);

        progress.onProgress((index + workDone) / (double) total);
    }

    public final void report(String text) {
        progress.report(text);
    }
}
