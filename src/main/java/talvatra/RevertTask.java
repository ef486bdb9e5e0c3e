/*
 * Reverts a working-copy entry through SVNKit, either recursively or not, then records the path in
 * the change tracker. The path is marked added or ignored depending on recursion and on the
 * entry's prior status.
 */
package talvatra;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.wc.SVNWCClient;

public final class RevertTask
  extends NodeCommand
{
  private final boolean recursive;

  public RevertTask(EntryHolder entry, boolean recursive)
  {
    super(entry, "Reverting {0}");

    this.recursive = recursive;
  }

  public final void processNode(EntryHolder entry, LocalPath localPath, ClientFactory clientFactory, TagResult handlers, ChangeTracker changes, ProgressListener progress)
    throws SVNException
  {
    this.log.info("Revert " + entry.getLocalPath());

    SVNWCClient client = clientFactory.createWCClient(handlers.createEventHandler(progress, false));
    client.doRevert(localPath.fileOf(entry.path), this.recursive);

    // A recursive revert, or an entry that was ADDED, COPIED or HISTORY_SCHEDULED, is recorded
    // with markAdded; any other entry is recorded with markIgnored.
    if ((this.recursive) || (entry.status == NodeStatus.ADDED) || (entry.status == NodeStatus.COPIED) || (entry.status == NodeStatus.HISTORY_SCHEDULED))
    {
      changes.markAdded(entry.path);
      return;
    }

    changes.markIgnored(entry.path);
  }
}
