/*
 * Scans a Subversion working copy for changed paths and feeds the results into a ChangeProcessor.
 * scan copies the requested changes, shows them to the static listener, and then scanEntries works
 * through a queue of directories. Each directory gets a status collector from scanEntry, and its
 * statuses go into a shared map that decides which later directories can be skipped. Any external
 * directories it reveals are appended to the queue. The filled collectors go to the processor, and
 * the resulting state is stored back into the WorkingCopyRef.
 */
package talvatra;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.tmatesoft.svn.core.SVNDepth;
import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.SVNLock;
import org.tmatesoft.svn.core.SVNNodeKind;
import org.tmatesoft.svn.core.wc.SVNRevision;
import org.tmatesoft.svn.core.wc.SVNStatus;
import org.tmatesoft.svn.core.wc.SVNStatusClient;
import org.tmatesoft.svn.core.wc.SVNStatusType;
import org.tmatesoft.svn.core.wc.SVNWCClient;

public final class FileStatusScanner {
    private static final Log LOG = LogFactory.getLog("talvatra.file.scanner");
    /**
     * Shared by every scanner and set at most once, since setStatusListener requires it to be
     * unset.
     */
    private static FileStatusListener statusListener;
    private final ChangeProcessor filter;
    private final ClientFactory clientManager;
    private final LocalPath workingCopy;
    private final WorkingCopyRef settings;

    public static final void setStatusListener(FileStatusListener listener) {
        Preconditions.check(statusListener == null);
        statusListener = listener;
    }

    /**
     * A null status from StatusUtil is reported as OBSTRUCTED.
     */
    public static final NodeStatus getStatus(LocalPath path, ClientFactory clientManager, RefreshState contentRoot) throws SVNException {
        SVNStatus status = StatusUtil.getStatus(path, clientManager, contentRoot);
        if (status == null) {
            return NodeStatus.OBSTRUCTED;
        }
        return NodeStatus.fromStatus(status);
    }

    /**
     * Checks the parent directory first. Only when the parent is neither UNVERSIONED nor IGNORED
     * is the file itself asked for its local status; otherwise the result is UNVERSIONED and the
     * file is not queried.
     */
    public static final FileStatus getStatusResult(LocalPath workingCopy, ClientFactory clientManager, RelativeName relativePath) throws SVNException {
        NodeStatus status;
        if ((status = getStatus(workingCopy, clientManager, relativePath.getParent())) != NodeStatus.UNVERSIONED) {
            if (status != NodeStatus.IGNORED) {
                return FileStatus.fromStatus(clientManager.createStatusClient(null).doStatus(workingCopy.fileOf(relativePath), false));
            }
        }
        return FileStatus.UNVERSIONED;
    }

    /**
     * Without remote data only the local lock counts, and a local lock gives OWN. With remote
     * data, a local lock and no remote lock gives BROKEN, and a remote lock alone belongs to
     * another owner. When both are present, the result is OWN if their IDs match and STOLEN if
     * they differ.
     */
    public static final LockStatus toLockState(SVNStatus status, boolean remote) {
        SVNLock localLock = status.getLocalLock();
        SVNLock remoteLock;
        if (!remote) {
            return localLock != null ? LockStatus.OWN : LockStatus.NONE;
        } else if ((remoteLock = status.getRemoteLock()) == null) {
            return localLock != null ? LockStatus.BROKEN : LockStatus.NONE;
        } else if (localLock == null) {
            return LockStatus.forOtherOwner(remoteLock.getOwner());
        } else {
            if (remoteLock.getID().equals(localLock.getID())) {
                return LockStatus.OWN;
            }
            return LockStatus.STOLEN;
        }
    }

    /**
     * settings, workingCopy and clientManager must be non-null; filter is not checked here.
     */
    public FileStatusScanner(WorkingCopyRef settings, LocalPath workingCopy, ClientFactory clientManager, ChangeProcessor filter) {
        Preconditions.checkNotNull(settings);
        Preconditions.checkNotNull(workingCopy);
        Preconditions.checkNotNull(clientManager);
        this.settings = settings;
        this.workingCopy = workingCopy;
        this.clientManager = clientManager;
        this.filter = filter;
    }

    public final void scan(ChangeTracker changes, ProgressListener listener, ResultCallback callback) throws SVNException {
        // Reuses the stored state when there is one; otherwise it starts a new state at the root.
        EntryHolder state = this.settings.state != null ? this.settings.state : EntryHolder.create(null, RefreshState.ROOT);
        ChangeTracker changesToScan = new ChangeTracker();
        changesToScan.mergeFrom(changes);
        if (statusListener != null) {
            statusListener.onChange(this.settings, changesToScan);
        }
        // The listener has already seen this set. If it is empty, full progress is reported and
        // the method returns without changing the stored state.
        if (changesToScan.isEmpty()) {
            listener.onProgress(1.0d);
            return;
        }
        listener.onProgress(Double.NaN);
        List collectors = scanEntries(changesToScan, listener, callback);
        // The order matters: the processor fills the state, complete finishes it, and only then is
        // the state stored along with the processor's active flag.
        this.filter.process(collectors, state);
        state.complete(new NullProgressMonitor());
        this.settings.setState(state, this.filter.isActive());
    }

    private List scanEntries(ChangeTracker changes, ProgressListener listener, ResultCallback callback) throws SVNException {
        // The callback receives the handler before any status call is made, so the handler is in
        // place for the whole scan.
        ProgressEventHandler statusEventHandler = new ProgressEventHandler(new NullProgressMonitor());
        if (callback != null) {
            callback.onResult(statusEventHandler);
        }
        SVNStatusClient statusClient = this.clientManager.createStatusClient(statusEventHandler);
        SVNWCClient wcClient = this.clientManager.createWCClient(statusEventHandler);
        ChangeRecorder recorder = new ChangeRecorder(this.filter, this.workingCopy, wcClient);
        List collectors = new ArrayList();
        // Used as a first-in, first-out queue: the sorted changes come first, then externals are
        // appended as they are found.
        List toScan = new ArrayList(changes.getSorted());
        // Every status seen so far, keyed by path; a later scan overwrites the earlier entry for
        // the same path.
        Map globalStatuses = new HashMap();
        Set scanned = new HashSet();
        while (!toScan.isEmpty()) {
            PathStatus scanEntry = (PathStatus) toScan.remove(0);
            RefreshState currentDir = scanEntry.path;
            if (!isScanned(currentDir, globalStatuses, scanned)) {
                DirectoryStatusCollector collector = scanEntry(scanEntry, listener, statusClient);
                recordStatuses(collector, globalStatuses);
                addExternals(collector, currentDir, toScan);
                recorder.record(currentDir, collector);
                collectors.add(collector);
                scanned.add(currentDir);
                if (statusListener != null) {
                    // The last argument is true for entries not marked implicit.
                    statusListener.cancel(this.settings, currentDir, !scanEntry.implicit);
                }
            }
        }
        return collectors;
    }

    private DirectoryStatusCollector scanEntry(PathStatus status, ProgressListener listener, SVNStatusClient statusClient) throws SVNException {
        RefreshState currentDir = status.path;
        // Added entries are scanned recursively. Modified entries contact the repository only when
        // the processor reports itself complete.
        boolean recursive = status.added;
        DirectoryStatusCollector collector = new DirectoryStatusCollector(currentDir, recursive, listener, this.workingCopy);
        boolean ts = status.modified && this.filter.isComplete();
        LOG.trace(new StringBuffer().append("Scanning ").append(currentDir).append(" ").append(recursive).append(" ").append(ts).toString());
        // When scanNested has handled the directory as unversioned content or as a nested root, no
        // regular status call is made.
        if (scanNested(this.workingCopy, this.clientManager, currentDir, collector, recursive, statusClient)) {
            return collector;
        }
        // Immediates, as SVNKit 1.10 leaves the subdirectories out of a status of depth files.
        statusClient.doStatus(this.workingCopy.fileOf(currentDir), SVNRevision.HEAD, SVNDepth.getInfinityOrImmediatesDepth(recursive), ts, true, true, true, collector, null);
        // Unversioned subdirectories found by the status call are passed to scanNested; its return
        // value is ignored here.
        Set dirs = collector.getUnversionedDirs();
        Iterator i$ = dirs.iterator();
        while (i$.hasNext()) {
            scanNested(this.workingCopy, this.clientManager, (RefreshState) i$.next(), collector, recursive, statusClient);
        }
        return collector;
    }

    /**
     * Queues each directory, other than the current one, whose status is external and whose kind
     * is NONE or UNKNOWN, so that it is scanned in its own later pass.
     */
    private void addExternals(DirectoryStatusCollector statusCollector, RefreshState currentDir, List toScan) {
        RepositoryPath rp;
        SVNStatus s;
        Iterator i$ = statusCollector.getStatuses().iterator();
        while (i$.hasNext()) {
            rp = (RepositoryPath) i$.next();
            if (rp.isDirectory()) {
                if (!rp.equals(currentDir)) {
                    s = statusCollector.getStatus(rp);
                    if (s.getCombinedNodeAndContentsStatus() == SVNStatusType.STATUS_EXTERNAL && (s.getKind() == SVNNodeKind.NONE || s.getKind() == SVNNodeKind.UNKNOWN)) {
                        toScan.add(new PathStatus((RefreshState) rp, false, false, false));
                    }
                }
            }
        }
    }

    /**
     * Decides whether a queued directory can be skipped, and the root is never skipped. A
     * directory is skipped if the map holds its path as a RelativeName under the root, or if it
     * has no recorded status and its parent was already scanned, or if its recorded status is
     * ignored. For example, with a/ scanned, a/b with no recorded status is skipped, while a/b
     * recorded as modified is scanned.
     */
    private static boolean isScanned(RefreshState refreshState, Map statuses, Set scanned) {
        if (refreshState.isRoot()) {
            return false;
        }
        if (statuses.containsKey(RelativeName.create(RefreshState.ROOT, refreshState.path))) {
            return true;
        }
        SVNStatus status;
        if ((status = (SVNStatus) statuses.get(refreshState)) == null) {
            return scanned.contains(refreshState.getParent());
        }
        if (status.getCombinedNodeAndContentsStatus() == SVNStatusType.STATUS_IGNORED) {
            return true;
        }
        return false;
    }

    private static void recordStatuses(DirectoryStatusCollector collector, Map statuses) {
        Iterator i$ = collector.getStatuses().iterator();
        while (i$.hasNext()) {
            RepositoryPath statusPath = (RepositoryPath) i$.next();
            statuses.put(statusPath, collector.getStatus(statusPath));
        }
    }

    /**
     * Returns true when it has filled the collector for the path itself, and false when the caller
     * should run the regular status call instead.
     */
    private static boolean scanNested(LocalPath workingCopy, ClientFactory clientManager, RefreshState path, DirectoryStatusCollector statusCollector, boolean recursive, SVNStatusClient statusClient) throws SVNException {
        // A path StatusUtil reports as not versioned is probed first. An obstructed result returns
        // false, and a failed probe is ignored; otherwise its unversioned entries are reported.
        if (StatusUtil.isNotVersioned(workingCopy, path)) {
            try {
                SVNStatus pathStatus = statusClient.doStatus(workingCopy.fileOf(path), false);
                if (pathStatus != null) {
                    if (pathStatus.getCombinedNodeAndContentsStatus() == SVNStatusType.STATUS_OBSTRUCTED) {
                        return false;
                    }
                }
            } catch (SVNException e) {
            }
            if (LOG.isTraceEnabled()) {
                LOG.trace(new StringBuffer().append("Scanning unversioned entries within ").append(path).toString());
            }
            StatusUtil.reportUnversioned(workingCopy, path, statusCollector, clientManager, recursive);
            return true;
        } else if (getStatus(workingCopy, clientManager, path) != NodeStatus.UNVERSIONED) {
            return false;
        } else {
            if (LOG.isTraceEnabled()) {
                LOG.trace(new StringBuffer().append("Scanning nested root ").append(path).toString());
            }
            // In the remaining case only a synthesized UNVERSIONED status for the path itself is
            // recorded, and the path is marked visited; nothing beneath it is scanned here.
            SVNStatus nestedRoot = StatusUtil.createStatus(workingCopy.fileOf(path), SVNStatusType.STATUS_UNVERSIONED);
            statusCollector.handleStatus(nestedRoot);
            statusCollector.markVisited(path);
            return true;
        }
    }
}
