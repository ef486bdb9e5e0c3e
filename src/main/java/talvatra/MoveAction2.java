/*
 * Per-entry working-copy operation that copies or moves each listed node into the target directory
 * under the node's own name, using SVNKit's working-copy and copy clients, with progress reported
 * through event handlers.
 */
package talvatra;

import java.util.List;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.wc.SVNCopyClient;
import org.tmatesoft.svn.core.wc.SVNCopySource;
import org.tmatesoft.svn.core.wc.SVNRevision;
import org.tmatesoft.svn.core.wc.SVNWCClient;

public final class MoveAction2 extends EntryIterationOperation {
  private final RefreshState target;
  private final boolean keepSource;

  public MoveAction2(List list, RefreshState target, boolean keepSource) {
    super(list, "Moving {0}");

    this.target = target;
    this.keepSource = keepSource;
  }

  public final void processEntry(WorkingCopyNode node, LocalPath localPath, ClientFactory clientFactory, TagResult tagResult, ChangeTracker changeTracker, ProgressListener progressListener) throws SVNException {
    NodeStatus status;
    // When the target is unversioned, it is added first, climbing unversioned parents, so
    // the copy has a versioned destination.
    if ((status = FileStatusScanner.getStatus(localPath, clientFactory, target)) == NodeStatus.UNVERSIONED) {
      SVNWCClient client = clientFactory.createWCClient(tagResult.createEventHandler(progressListener, false));
      client.doAdd(localPath.fileOf(target), false, true, true, false);
    }

    SVNCopyClient client = clientFactory.createCopyClient(tagResult.createEventHandler(progressListener, false));
    // The destination is the target plus the node's last name segment.
    RelativeName destination = RelativeName.create(target, node.target.getName());
    log.debug("Move " + node.getLocalPath() + " to " + destination + " " + !keepSource);
    // The source is read at the WORKING revision and the move flag is !keepSource, so keepSource
    // true leaves the source in place while false moves it.
    client.doCopy(new SVNCopySource[]{new SVNCopySource(SVNRevision.WORKING, SVNRevision.WORKING, localPath.fileOf(node.target))}, localPath.fileOf(destination), !keepSource, false, true);
    // Recorded with the change tracker only after the copy returns; an SVNException from either
    // client skips it.
    changeTracker.markIgnored(target);
  }
}
