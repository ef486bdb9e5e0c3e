/*
 * Iterator over a collection that also reports overall progress to a listener. Each call to next
 * advances an index and reports the share of items started so far. A caller can call onProgress
 * while handling the current item to report progress within that item's share.
 */
package talvatra;

import java.util.Collection;
import java.util.Iterator;

/**
 * A progress listener that wraps an iterator and provides the information
 * about the progress of it.
 *
 *
 */
public final class ProgressIterator2 implements ProgressListener, Iterator
{
    private final Iterator delegate;
    private final ProgressListener progress;
    private final int total;
    /**
     * Starts at -1 so that the first next moves to index 0 and reports 0.0.
     */
    private int index = -1;


    public ProgressIterator2(Collection a_collection, ProgressListener a_listener)
    {
        Preconditions.checkNotNull(a_collection);
        Preconditions.checkNotNull(a_listener);

        delegate = a_collection.iterator();
        total = a_collection.size();
        progress = a_listener;
    }


    public final boolean hasNext()
    {
        return delegate.hasNext();
    }


    public final Object next()
    {
        index++;
        onProgress(0.0);
        return delegate.next();
    }


    public final void remove()
    {
        throw new UnsupportedOperationException();
    }


    public final void report(String a_message)
    {
        progress.report(a_message);
    }


    public final void onProgress(double a_progress)
    {
        // a_progress must lie between 0 and 1, checked by checkRange.
        Preconditions.checkRange(0.0, a_progress, 1.0);
        // With 4 items, index 1 and a_progress 0.5, this reports (1 + 0.5) / 4 = 0.375.
        progress.onProgress((index + a_progress) / total);
    }
}
