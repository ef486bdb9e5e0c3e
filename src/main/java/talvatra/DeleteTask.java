/*
 * Schedules working-copy entries for deletion through SVNKit, logging each path and reporting
 * events to the progress listener.
 */
package talvatra;

import java.util.List;
import java.util.Set;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.wc.SVNWCClient;

public final class DeleteTask
  extends EntryIterationOperation
{
  /**
   * All noteworthy states except REMOVED.
   */
  public static final Set skippedTypes = FileStatus.minusStates(FileStatus.NOTEWORTHY_STATES, new FileStatus[] { FileStatus.REMOVED });

  public DeleteTask(List list)
  {
    super(list, "Removing {0}");
  }

  public final void processEntry(WorkingCopyNode node, LocalPath localPath, ClientFactory clientFactory, TagResult handlers, ChangeTracker changes, ProgressListener progress)
    throws SVNException
  {
    this.log.info("Delete " + node.getLocalPath());

    SVNWCClient client = clientFactory.createWCClient(handlers.createEventHandler(progress, false));
    // Runs without force and not as a dry run; an SVNException propagates to the caller.
    client.doDelete(localPath.fileOf(node.target), false, false);
  }
}
