/*
 * Moves or copies one working-copy node to a relative destination through SVNKit clients. First,
 * if the destination's parent is unversioned, it adds that directory on its own. If a file already
 * exists at the destination, it records a virtual copy or move onto that file, deletes the source
 * for a move, and marks the parent in the change tracker. Otherwise it performs a working-revision
 * copy that becomes a move when copy is false.
 */
package talvatra;

import java.io.File;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.wc.SVNCopyClient;
import org.tmatesoft.svn.core.wc.SVNCopySource;
import org.tmatesoft.svn.core.wc.SVNMoveClient;
import org.tmatesoft.svn.core.wc.SVNRevision;
import org.tmatesoft.svn.core.wc.SVNWCClient;

public final class MoveCommand
  implements SvnCommand
{
  private final WorkingCopyNode source;
  private final RelativeName destination;
  private final boolean copy;

  public MoveCommand(WorkingCopyNode source, RelativeName destination,
    boolean copy)
  {
    this.source = source;
    this.destination = destination;
    this.copy = copy;
  }

  public final void execute(LocalPath path,
    ClientFactory clientFactory, TagResult tagResult,
    ChangeTracker changeTracker, ProgressListener progress,
    ResultCallback resultCallback)
    throws SVNException
  {
    progress.report("Moving " + source.getLocalPath());
    // The trailing boolean in the message is true for a move.
    log.debug("Move " + source.getLocalPath() + " to " +
      destination + " " + !copy);

    // An unversioned parent directory of the target is added first.

    NodeStatus status = FileStatusScanner.getStatus(path, clientFactory, destination.getParent());

    // Only the UNVERSIONED status triggers the add; any other status, null included, skips it.
    if (status == NodeStatus.UNVERSIONED)
    {
      SVNWCClient client2 =
        clientFactory.createWCClient(tagResult.createEventHandler(progress, false));

      // Add only the directory, not recursively.
      client2.doAdd(path.fileOf(destination.getParent()), false, true,
        true, false);
    }

    if (path.fileOf(destination).isFile())
    {
      SVNWCClient client2 = clientFactory.createWCClient(
          tagResult.createEventHandler(progress, false));

      SVNMoveClient client2dot1 = clientFactory.createMoveClient(
            tagResult.createEventHandler(progress, false));

      File file1 = path.fileOf(source.target);

      // doVirtualCopy registers history for a file already present at the target; the last
      // argument requests a move when copy is false.
      client2dot1.doVirtualCopy(file1, path.fileOf(destination),
        !copy);

      if (!copy)
        client2.doDelete(file1, false, false);

      // Only this branch records the destination's parent in the change tracker.
      changeTracker.markIgnored(destination.getParent());
    }
    else
    {
      SVNCopyClient client2 =
        clientFactory.createCopyClient(tagResult.createEventHandler(progress, false));

      // The flags ask for a move when copy is false, with no parent creation and failure if the
      // destination already exists.
      client2.doCopy(new SVNCopySource[]{new SVNCopySource(SVNRevision.WORKING, SVNRevision.WORKING, path.fileOf(source.target))},
        path.fileOf(destination), !copy, false, true);
    }
  }
}
