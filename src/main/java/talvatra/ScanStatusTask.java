/*
 * Gathers the lock state of one working-copy file and queues it on a LockInfoAction. It runs as an
 * entry iteration over a single-item list. Each entry gets a status check and a read of the
 * svn:needs-lock property.
 */
package talvatra;

import java.util.Collections;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.wc.SVNPropertyData;
import org.tmatesoft.svn.core.wc.SVNRevision;
import org.tmatesoft.svn.core.wc.SVNStatus;
import org.tmatesoft.svn.core.wc.SVNStatusClient;
import org.tmatesoft.svn.core.wc.SVNWCClient;

/**
 * <p>
 * Scans a single file for its file status.
 * </p>
 */
public final class ScanStatusTask extends EntryIterationOperation {

    private final LockInfoAction worker;

    public ScanStatusTask(final WorkingCopyNode workingCopy, final LockInfoAction loader) {
        // The single-item list makes processEntry run once, for this working copy only.
        super(Collections.singletonList(workingCopy), "Scanning {0}");
        this.worker = loader;
    }

    public final void processEntry(final WorkingCopyNode workingCopy, final LocalPath location, final ClientFactory clientFactory,
                                   final TagResult eventHandlerFactory, final ChangeTracker tracker,
                                   final ProgressListener progressMonitor) throws SVNException {
        final SVNStatusClient statusClient = clientFactory.createStatusClient(eventHandlerFactory.createEventHandler(progressMonitor, false));
        // Passing true requests remote status, which is where getRemoteLock gets the repository's
        // lock for the file.
        final SVNStatus status = statusClient.doStatus(location.fileOf(workingCopy.target), true);
        final LockStatus lockStatus = FileStatusScanner.toLockState(status, true);

        final SVNWCClient wcClient = clientFactory.createWCClient(eventHandlerFactory.createEventHandler(progressMonitor, false));
        // Reads the property from the working copy only.
        final SVNPropertyData needsLock = wcClient.doGetProperty(
                location.fileOf(workingCopy.target),
                "svn:needs-lock",
                SVNRevision.WORKING,
                SVNRevision.WORKING);

        // needs-lock counts as set only when the property exists and has a non-null value. The
        // repository lock is passed through LockInfo.fromLock.
        worker.enqueue(workingCopy.target, lockStatus,
                LockInfo.fromLock(status.getRemoteLock()),
                needsLock != null && needsLock.getValue() != null);
    }

}
