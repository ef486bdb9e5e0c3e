/*
 * Merges remote status from SVNKit into a tree of working-copy nodes. pruneNodes removes what an
 * earlier remote pass added, directories marked REMOTE and files marked REPOSITORY_ONLY, and
 * clears each file's conflictInfo; onItemStatus follows it with applyDefaultStatus, which marks
 * files still without a value as LATEST. reportStatus handles each SVNStatus with a remote change
 * or lock: it finds or creates the node for its path, adding placeholders that the next prune
 * removes, and stores the lock and change status.
 */
package talvatra;

import java.util.ArrayList;
import java.util.Iterator;

import org.tmatesoft.svn.core.wc.SVNStatus;
import org.tmatesoft.svn.core.wc.SVNStatusType;

public final class StatusTreeUpdater extends StatusReporter {
    public static void refresh(WorkingCopyRef directory) {
        pruneNodes(directory.state, true);
        // Sets the node's existing state and active flag again through setState after pruning.
        directory.setState(directory.state, directory.active);
    }

    public static void pruneNodes(EntryHolder node, boolean recursive) {
        // Iterates a copy because removeChild changes the child collection during the loop.
        Iterator it = new ArrayList(node.getChildren()).iterator();
        while (it.hasNext()) {
            final EntryHolder child = (EntryHolder) it.next();
            if (child.status == NodeStatus.REMOTE) {
                node.removeChild(child);
            }
        }

        it = new ArrayList(node.getFileChildren()).iterator();
        while (it.hasNext()) {
            final WorkingCopyNode item = (WorkingCopyNode) it.next();
            if (item.updateInfo == FileStatus.REPOSITORY_ONLY) {
                node.removeChild(item);
            }
        }

        // No copy needed: this loop only resets fields.
        it = node.getFileChildren().iterator();
        while (it.hasNext()) {
            final WorkingCopyNode item = (WorkingCopyNode) it.next();
            item.conflictInfo = null;
        }

        if (recursive) {
            // Recursion runs after removal, so pruned placeholders are not descended into.
            it = node.getChildren().iterator();
            while (it.hasNext()) {
                final EntryHolder child = (EntryHolder) it.next();
                pruneNodes(child, recursive);
            }
        }
    }

    public void onItemStatus(EntryHolder rootNode, boolean recursive) {
        pruneNodes(rootNode, recursive);
        applyDefaultStatus(rootNode, recursive);
    }

    public void reportStatus(EntryHolder rootNode, SVNStatus status, RepositoryPath relativePath) {
        // Entries with neither a remote change (the node status, deletions too; SVNKit gives an
        // unversioned entry none at all) nor a remote lock are ignored.
        if ((status.getRemoteNodeStatus() == null || status.getRemoteNodeStatus() == SVNStatusType.STATUS_NONE) && status.getRemoteLock() == null) {
            return;
        }

        // Directory paths are RefreshState; any other path is taken as a RelativeName for a file.
        if (relativePath instanceof RefreshState) {
            EntryHolder node = findNode(rootNode, (RefreshState) relativePath);
            applyNodeStatus(node, status);
        } else {
            WorkingCopyNode item = findEntry(rootNode, (RelativeName) relativePath);
            applyStatus(item, status);
        }
    }

    private void applyDefaultStatus(EntryHolder node, boolean recursive) {
        Iterator it = node.getFileChildren().iterator();
        while (it.hasNext()) {
            final WorkingCopyNode item = (WorkingCopyNode) it.next();
            if (item.conflictInfo == null) {
                item.conflictInfo = ChangeStatus.LATEST;
            }
        }

        if (recursive) {
            it = node.getChildren().iterator();
            while (it.hasNext()) {
                final EntryHolder child = (EntryHolder) it.next();
                applyDefaultStatus(child, recursive);
            }
        }
    }

    private void applyStatus(WorkingCopyNode item, SVNStatus status) {
        item.lock = FileStatusScanner.toLockState(status, true);
        item.conflictInfo = ChangeStatus.fromStatus(status);
    }

    private void applyNodeStatus(EntryHolder node, SVNStatus status) {
        final ChangeStatus changeStatus = ChangeStatus.fromStatus(status);

        // For a directory only REMOVED is acted on, and it is pushed down to the files below;
        // other statuses leave the tree untouched.
        if (changeStatus == ChangeStatus.REMOVED) {
            propagateStatus(node, ChangeStatus.REMOVED);
        }
    }

    private void propagateStatus(EntryHolder node, ChangeStatus status) {
        Iterator it = node.getFileChildren().iterator();
        while (it.hasNext()) {
            final WorkingCopyNode item = (WorkingCopyNode) it.next();
            item.conflictInfo = status;
        }

        it = node.getChildren().iterator();
        while (it.hasNext()) {
            final EntryHolder child = (EntryHolder) it.next();
            // Ignored subdirectories and everything under them keep their status.
            if (child.status != NodeStatus.IGNORED) {
                propagateStatus(child, status);
            }
        }
    }

    private EntryHolder findNode(EntryHolder currentNode, RefreshState path) {
        final RefreshState current = path.relativeTo(currentNode.path);
        // A path outside the current node cannot be placed and aborts with a
        // WrappedRuntimeException.
        if (current == null) {
            throw new WrappedRuntimeException();
        }

        if (current.isRoot()) {
            return currentNode;
        } else {
            EntryHolder nextNode = null;
            final Iterator it = currentNode.getChildren().iterator();

            while (it.hasNext()) {
                final EntryHolder child = (EntryHolder) it.next();
                // The first child whose path contains the target path is descended into.
                if (path.relativeTo(child.path) != null) {
                    nextNode = child;
                    break;
                }
            }

            if (nextNode == null) {
                final RefreshState restPath = current.getRest();

                // No matching child: a placeholder is added under the current node, marked REMOTE
                // so pruneNodes removes it on the next pass, and the search continues from it.
                nextNode = EntryHolder.create(currentNode, RefreshState.concat(currentNode.path, restPath));
                nextNode.status = NodeStatus.REMOTE;
                currentNode.addChild(nextNode);
            }

            return findNode(nextNode, path);
        }
    }

    private WorkingCopyNode findEntry(EntryHolder rootNode, RelativeName path) {
        WorkingCopyNode item;

        // The parent directory is found or created first; a missing file gets a REPOSITORY_ONLY
        // placeholder, also removed by the next prune.
        final EntryHolder parentNode = findNode(rootNode, path.getParent());
        item = NodeUtils.findItem(parentNode, path);

        if (item == null) {
            item = new WorkingCopyNode(parentNode, path);
            item.updateInfo = FileStatus.REPOSITORY_ONLY;
            parentNode.addChild(item);
        }

        return item;
    }
}
