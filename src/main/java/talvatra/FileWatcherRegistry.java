/*
 * Tracks which working-copy paths are watched for file changes and gives the change sets they
 * collect to callers. register and deregister update the shared path registry and then ask the
 * background watcher thread to reschedule its path set. getWatchedFiles and clearPath read and
 * reset a root's change set only when it is marked as needing a refresh. Every public method is
 * synchronized on the instance, so these calls and the registry updates are serialized.
 * Registration and status updates do nothing when the native file watcher is not available.
 */
package talvatra;

import com.intellij.vfs.local.win32.FileWatcher;

import java.io.File;
import java.util.Set;

/**
 * Registry for file up-to-date monitoring.
 */
public class FileWatcherRegistry {
    private static final Log LOG = LogFactory.getLog("sc.filewatcher");

    /**
     * Shared with the watcher thread, which is handed this same registry in the constructor.
     */
    private final WorkingCopyRegistry pathRegistry = new WorkingCopyRegistry();
    private final FileWatcherThread watcher;

    public FileWatcherRegistry() {
        // The default filter rejects every path it is given.
        this(new StringAcceptor() {
            public final boolean accepts(String absolutePath) {
                return false;
            }
        });
    }

    public FileWatcherRegistry(StringAcceptor pathFilter) {
        // The watcher thread gets the registry and the path filter; register and deregister only
        // ask it to reschedule through schedulePaths.
        watcher = new FileWatcherThread(pathRegistry, pathFilter);
    }

    public final synchronized boolean isWatcherAvailable() {
        return FileWatcher.isAvailable();
    }

    public final synchronized void register(File path) {
        // Without a native watcher there is nothing to schedule, so the registry is left
        // untouched.
        if (!isWatcherAvailable()) {
            return;
        }

        if (!isValidPath(path)) {
            LOG.trace("Not registering " + path);
            return;
        }

        LOG.trace("Registering " + path);

        // The registry is updated before rescheduling, so the watcher picks up a path set that
        // already includes the new path.
        pathRegistry.register(path);
        watcher.schedulePaths();
    }

    public final synchronized void deregister(File path) {
        if (!isWatcherAvailable()) {
            return;
        }

        if (!isValidPath(path)) {
            LOG.trace("Not deregistering " + path);
            return;
        }

        LOG.trace("Deregistering " + path);

        pathRegistry.remove(path);
        watcher.schedulePaths();
    }

    public final synchronized Set getWatchedFiles(File indexRoot) {
        // Stays null when the root is unknown or has no pending refresh, so callers must handle a
        // null set.
        Set watchedFiles = null;

        Changeset changeset = pathRegistry.find(indexRoot);
        if (changeset != null && changeset.needsRefresh) {
            // Returns a snapshot rather than the live set, taken under this object's lock.
            watchedFiles = changeset.snapshot();
        }

        return watchedFiles;
    }

    public final synchronized void clearPath(File indexRoot) {
        Changeset changeset = pathRegistry.find(indexRoot);
        // Only a change set marked as needing a refresh is cleared; other roots are left as they
        // are.
        if (changeset != null && changeset.needsRefresh) {
            LOG.trace("Clearing path for " + indexRoot);
            changeset.clear();
        }
    }

    public final synchronized void addListener(final File turtle, final RefreshState setup, final boolean isTurtle) {
        if (!isWatcherAvailable()) {
            return;
        }

        // Forwards the status to the registry, but only when a native watcher exists.
        pathRegistry.updateStatus(turtle, setup, isTurtle);
    }

    private static boolean isValidPath(File path) {
        // Backslashes are turned into forward slashes before validation, so "C:\work\proj" is
        // checked as "C:/work/proj".
        return RepositoryPath.isValid(path.getAbsolutePath().replace('\\', '/'));
    }
}
