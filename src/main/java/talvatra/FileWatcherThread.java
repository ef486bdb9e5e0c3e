/*
 * Runs a background thread that turns native directory-change events into calls on the registered
 * changesets. The thread sleeps until a directory is tracked or schedulePaths asks for a
 * reconfiguration, and then blocks in FileWatcher.waitForChange. A pending reconfiguration
 * registers every changeset root with FileWatcher again and marks the roots that were accepted.
 * Change events are then filtered and sent to all changesets. The reconfigure flag is shared
 * between callers and the thread, and it is read and written only while holding this object's
 * monitor.
 */
package talvatra;

import com.intellij.vfs.local.win32.FileWatcher;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

public final class FileWatcherThread extends Thread
{
    private static final Log LOG = LogFactory.getLog("sc.filewatcher.thread");

    private final WorkingCopyRegistry watchRegistry;
    private final StringAcceptor pathFilter;

    /**
     * Set by schedulePaths and cleared by the watcher thread after updateWatchedPaths; guarded by
     * this object's monitor.
     */
    private boolean reconfigurePending;


    public FileWatcherThread(WorkingCopyRegistry watchRegistry, StringAcceptor pathFilter)
    {
        super("filewatcher");

        this.watchRegistry = watchRegistry;
        this.pathFilter = pathFilter;

        // The thread starts from inside the constructor, so both fields are assigned before start
        // is called.
        start();
    }


    public void run()
    {
        for (;;)
        {
            synchronized (this)
            {
                // With nothing tracked and no request pending, the thread sleeps instead of
                // calling waitForChange; the flag check means a request made earlier is not
                // missed.
                if (FileWatcher.getTrackedDirectoriesCount() == 0 && !reconfigurePending)
                {
                    LOG.trace("Waiting for directories");

                    waitForNotification();
                }
            }

            // Called outside the monitor so that schedulePaths can take the lock and break this
            // wait.
            FileWatcher.ChangeInfo[] events = FileWatcher.waitForChange();

            synchronized (this)
            {
                if (reconfigurePending)
                {
                    LOG.trace("Reconfiguring");

                    // Runs before the events are dispatched, so the needsRefresh flags are already
                    // updated when the changesets receive them.
                    updateWatchedPaths(watchRegistry);

                    reconfigurePending = false;
                }
            }

            if (events != null && events.length != 0)
            {
                dispatchChanges(watchRegistry, events, pathFilter);
            }
            else
            {
                LOG.trace("Got no change");
            }
        }
    }


    /**
     * May be called from any thread: it flags a reconfiguration, breaks the native wait and wakes
     * a thread parked in waitForNotification.
     */
    public synchronized void schedulePaths()
    {
        LOG.trace("Scheduling paths");
        reconfigurePending = true;

        FileWatcher.interrupt();
        notifyAll();
    }


    private void waitForNotification()
    {
        try
        {
            synchronized (this)
            {
                // The lock is reentrant and the caller already holds it; wait releases it until
                // notifyAll. An interrupt just returns to the loop, which checks its conditions
                // again.
                wait();
            }
        }
        catch (InterruptedException e)
        {
            // nothing to do
        }
    }


    /**
     * Example: roots A and B are planned and FileWatcher reports B as failed, so only A's
     * changeset ends with needsRefresh true while B's stays false.
     */
    private static void updateWatchedPaths(WorkingCopyRegistry watchRegistry)
    {
        Set watchedDirs = new PathSet();

        for (Iterator iterator = watchRegistry.iterator(); iterator.hasNext();)
        {
            Changeset changeset = (Changeset) iterator.next();

            // Every flag is cleared first, so a root that fails setup ends up false.
            changeset.needsRefresh = false;

            watchedDirs.add(changeset.rootFile);
        }

        LOG.trace(new StringBuffer().append("Planning ").append(watchedDirs).toString());

        Vector failed = new Vector();

        // failed is filled with path strings, which toFiles turns back into File objects for the
        // removal below.
        FileWatcher.setup((String[]) toAbsolutePaths(watchedDirs).toArray(new String[0]), true, failed);

        Set observedRoots = new PathSet();
        observedRoots.addAll(watchedDirs);
        observedRoots.removeAll(toFiles(failed));

        LOG.trace(new StringBuffer().append("Observing ").append(observedRoots).toString());

        for (Iterator iterator1 = observedRoots.iterator(); iterator1.hasNext();)
        {
            File file = (File) iterator1.next();

            // find must return a changeset for every root taken from the registry; the result is
            // not checked for null.
            Changeset changeset1 = watchRegistry.find(file);

            changeset1.needsRefresh = true;
        }
    }


    /**
     * Example: three events, one of whose paths the filter accepts, and two changesets in the
     * registry give four recordChange calls.
     */
    private static void dispatchChanges(WorkingCopyRegistry watchRegistry, FileWatcher.ChangeInfo[] events, StringAcceptor pathFilter)
    {
        List filteredEvents = new ArrayList(events.length);

        for (int i = 0; i < events.length; i++)
        {
            FileWatcher.ChangeInfo event = events[i];

            if (LOG.isTraceEnabled())
            {
                LOG.trace(new StringBuffer().append("Got Change ").append(event.getFilePath()).toString());
            }

            // Only events whose path the filter does not accept are kept.
            if (!pathFilter.accepts(event.getFilePath()))
            {
                filteredEvents.add(event);
            }
        }

        FileWatcher.ChangeInfo[] filtered = (FileWatcher.ChangeInfo[]) filteredEvents
                                                                           .toArray(new FileWatcher.ChangeInfo[filteredEvents.size()]);

        // Every kept event goes to every changeset; matching an event to its root is left to
        // recordChange.
        for (Iterator iterator = watchRegistry.iterator(); iterator.hasNext();)
        {
            Changeset changeset = (Changeset) iterator.next();

            for (int j = 0; j < filtered.length; j++)
            {
                changeset.recordChange(filtered[j]);
            }
        }
    }


    private static Set toAbsolutePaths(Collection collection)
    {
        Set rc = new PathSet();
        File file;

        // The update clause adds the absolute path after the body has read the next File, so each
        // element is added once.
        for (Iterator iterator = collection.iterator(); iterator.hasNext(); rc.add(file.getAbsolutePath()))
        {
            file = (File) iterator.next();
        }

        return rc;
    }


    private static Set toFiles(Collection collection)
    {
        Set rc = new PathSet();
        String s;

        // Same loop shape as toAbsolutePaths, building a File from each path string.
        for (Iterator iterator = collection.iterator(); iterator.hasNext(); rc.add(new File(s)))
        {
            s = (String) iterator.next();
        }

        return rc;
    }

}
