/*
 * Runs a list of status-entry changes through a FileStatusScanner and then opens a report of the
 * affected files. First, each change is recorded in a ChangeTracker and the scanner runs over it.
 * Then the changes are expanded into working-copy nodes, and only nodes whose updateInfo marks
 * them as relevant are kept. For each kept node, a RevisionRange pairs a remote content source
 * with the local file source. The set is handed to the report frame on the event thread.
 */
package talvatra;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.tmatesoft.svn.core.SVNException;

public final class MergeApplier implements Operation {
    private final List changes;
    private final WorkingCopyRef session;
    private final ChangeReportFrame resultSink;

    public MergeApplier(List changes, WorkingCopyRef session, ChangeReportFrame resultSink) {
        this.changes = changes;
        this.session = session;
        this.resultSink = resultSink;
    }

    public final void execute(LocalPath root, ClientFactory client, ProgressListener progress, ResultCallback callback) throws SVNException {
        // The steps after this one read each node's updateInfo, and they run only once this scan
        // has finished.
        applyChanges(this.session, this.changes, root, client, progress, callback);
        Set nodes = filterForMerge(collectLeaves(this.changes));
        Set infos = buildInfos(root, client, nodes);
        WindowContext windowContext = this.resultSink.dialogs;
        ViewTarget target = NavigationTarget.create(infos, new ReaderFactory(), windowContext);
        // The report's tree and window are Swing parts: they are filled on the event dispatch thread.
        EdtUtils.runAndWait(new Runnable() {
            public final void run() {
                resultSink.openTarget(target);
            }
        });
    }

    private static void applyChanges(WorkingCopyRef session, Collection changes, LocalPath root, ClientFactory client, ProgressListener progress, ResultCallback callback) throws SVNException {
        SvnStatusSynchronizer synchronizer = new SvnStatusSynchronizer(false);
        FileStatusScanner scanner = new FileStatusScanner(session, root, client, synchronizer);
        ChangeTracker tracker = new ChangeTracker();
        Iterator iterator = changes.iterator();

        while(iterator.hasNext()) {
            StatusEntry entry;
            // A working-copy entry is recorded through its parent with the added flag false; any
            // other entry is recorded as added.
            if((entry = (StatusEntry)iterator.next()).isWorkingCopy()) {
                addChange(tracker, (EntryHolder)entry.parent, false);
            } else {
                addChange(tracker, (EntryHolder)entry, true);
            }
        }

        scanner.scan(tracker, progress, null);
    }

    private static Set collectLeaves(Collection changes) {
        HashSet leaves = new HashSet();
        Iterator iterator = changes.iterator();

        while(iterator.hasNext()) {
            StatusEntry entry;
            // Working-copy entries are kept as they are. Other entries are expanded by
            // NodeUtils.collectNodes into their nodes.
            if((entry = (StatusEntry)iterator.next()).isWorkingCopy()) {
                leaves.add(entry);
            } else {
                ArrayList nodes = new ArrayList();
                NodeUtils.collectNodes((EntryHolder)entry, nodes, true);
                leaves.addAll(nodes);
            }
        }

        return leaves;
    }

    private static Set filterForMerge(Set nodes) {
        HashSet filtered = new HashSet();
        Iterator iterator = nodes.iterator();

        while(iterator.hasNext()) {
            WorkingCopyNode node;
            FileStatus status;
            // Keeps important nodes whose status is not UNCHANGED, plus every UNVERSIONED node,
            // important or not. An UNCHANGED node is always dropped.
            if((status = (node = (WorkingCopyNode)iterator.next()).updateInfo).important && status != FileStatus.UNCHANGED) {
                filtered.add(node);
            } else if(status == FileStatus.UNVERSIONED) {
                filtered.add(node);
            }
        }

        return filtered;
    }

    private static Set buildInfos(LocalPath root, ClientFactory client, Set nodes) throws SVNException {
        HashSet infos = new HashSet();
        Iterator iterator = nodes.iterator();

        while(iterator.hasNext()) {
            WorkingCopyNode node = (WorkingCopyNode)iterator.next();
            RevisionRange range;
            (range = new RevisionRange(node.target)).entry = node;
            // Both sources refer to the same node.target: fromRevision is the remote one and
            // toRevision the local file.
            range.fromRevision = RemoteFileSource.create(root, client, node.target);
            range.toRevision = FileStreamSource.create(root, node.target);
            infos.add(range);
        }

        return infos;
    }

    private static void addChange(ChangeTracker tracker, EntryHolder holder, boolean added) {
        // An unversioned holder is skipped in favour of its parent, which is then marked as added.
        // Example: an entry inside unversioned directory D, where D sits in versioned V, leads to
        // markAdded on V's path.
        if(holder.status == NodeStatus.UNVERSIONED) {
            addChange(tracker, (EntryHolder)holder.parent, true);
        } else if(added) {
            tracker.markAdded(holder.path);
        } else {
            tracker.markIgnored(holder.path);
        }
    }
}
