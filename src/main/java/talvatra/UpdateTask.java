/*
 * Updates one working-copy node to a given revision with SVNKit's update client, either
 * recursively or not, then records a status for its path and prunes its subtree. The revision
 * reached is written into the callback's current path text. In recursive mode hasChanges clears
 * cached revisions across the subtree and chooses between marking the path added or modified; a
 * non-recursive update marks it ignored.
 */
package talvatra;

import java.util.List;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.wc.SVNUpdateClient;

/** The Update node command. */
public final class UpdateTask extends NodeCommand {
  private final Long revision;
  private final boolean recursive;

  public static final void describeRevision(StatusEntry path, TagResult callback, long revisionNumber) {
    // For a local path "a/b" and revision 12 this sets "a/b at revision 12".
    callback.currentPath =
        new StringBuffer().append(path.getLocalPath()).append(" at revision ").append(revisionNumber).toString();
  }

  public UpdateTask(EntryHolder entryHolder, Long revision, boolean recursive) {
    super(entryHolder, "Updating {0}");
    this.revision = revision;
    this.recursive = recursive;
  }

  public final void processNode(
      EntryHolder node,
      LocalPath provider,
      ClientFactory clientManager,
      TagResult callback,
      ChangeTracker options,
      ProgressListener progressMonitor)
      throws SVNException {
    log.debug(
        new StringBuffer().append("Update ").append(node.getLocalPath()).append(" (").append(revision).append("); ").append(recursive).toString());

    SVNUpdateClient client;
    client = clientManager.createUpdateClient(callback.createEventHandler(progressMonitor, true));
    describeRevision(
        node,
        callback,
        client.doUpdate(
            provider.fileOf(node.path),
            RepositoryTask2.toRevision(revision),
            recursive));

    if (recursive) {
      if (hasChanges(node)) {
        options.markAdded(node.path);
      } else {
        options.markModified(node.path);
      }
    } else {
      options.markIgnored(node.path);
    }

    StatusTreeUpdater.pruneNodes(node, recursive);
  }

  private static boolean hasChanges(EntryHolder topNode) {
    // True when this node or any descendant below it has INCOMPLETE status.
    boolean changes = topNode.status == NodeStatus.INCOMPLETE;
    // File children always lose their cached revision.
    for (WorkingCopyNode workingNode : (List<WorkingCopyNode>) topNode.getFileChildren()) {
      workingNode.clearCachedRevision();
    }

    for (EntryHolder node : (List<EntryHolder>) topNode.getChildren()) {
      // Externals keep their cached revision but are still searched.
      if (!node.external) {
        node.clearCachedRevision();
      }

      // The recursion runs before the OR, so every child is visited and cleared even after a
      // change has been found.
      changes |= hasChanges(node);
    }

    return changes;
  }
}
