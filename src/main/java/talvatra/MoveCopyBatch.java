package talvatra;

import java.util.Iterator;
import java.util.Set;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.wc.SVNMoveClient;

/**
 * Records the moves confirmed in the Smart Move: for each pair, the unversioned second entry
 * becomes a copy of the missing first entry, which is scheduled for deletion.
 */
public final class MoveCopyBatch implements SvnCommand {
  private final Set pairs;

  public MoveCopyBatch(Set pairs) {
    this.pairs = pairs;
  }

  public final void execute(LocalPath root, ClientFactory clientFactory, TagResult eventHandlerFactory, ChangeTracker changeTracker, ProgressListener progress, ResultCallback callback) throws SVNException {
    SVNMoveClient client = clientFactory.createMoveClient(eventHandlerFactory.createEventHandler(progress, false));
    for (Iterator i = pairs.iterator(); i.hasNext();) {
      WeightedPair pair = (WeightedPair) i.next();
      progress.report("Moving " + pair.first.getLocalPath());
      log.debug("Move " + pair.first.getLocalPath() + " to " + pair.second.getLocalPath());

      // An unversioned parent directory of the new path is added first, with its parents.
      RefreshState parent = pair.second.path.getParent();
      if (FileStatusScanner.getStatus(root, clientFactory, parent) == NodeStatus.UNVERSIONED) {
        clientFactory.createWCClient(eventHandlerFactory.createEventHandler(progress, false)).doAdd(root.fileOf(parent), false, false, true, false);
      }

      client.doVirtualCopy(root.fileOf(pair.first.path), root.fileOf(pair.second.path), true);
      changeTracker.markIgnored(pair.first.path.getParent());
      changeTracker.markIgnored(parent);
    }
  }
}
