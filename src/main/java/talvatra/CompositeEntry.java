/*
 * Runs two operations one after the other with the same context, client factory and result
 * callback. Each is handed its own slice of the progress listener, one of two equal parts, so
 * together they report one continuous progress range.
 */
package talvatra;

import org.tmatesoft.svn.core.SVNException;

/**
 * Encloses two other commands.
 *
 *
 */
public final class CompositeEntry implements Operation
{
    private final Operation first;
    private final Operation second;


    public CompositeEntry(Operation a_first, Operation a_second)
    {
        first = a_first;
        second = a_second;
    }


    public final void execute(
            LocalPath a_context, ClientFactory a_clientFactory, ProgressListener a_listener, ResultCallback a_results)
            throws SVNException
    {
        // If the first operation throws SVNException, the second is never started.
        first.execute(a_context, a_clientFactory, ProgressSplitter.split(a_listener, 0L, 2L), a_results);
        second.execute(a_context, a_clientFactory, ProgressSplitter.split(a_listener, 1L, 2L), a_results);
    }
}
