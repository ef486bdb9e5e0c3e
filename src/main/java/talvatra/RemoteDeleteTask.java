package talvatra;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.SVNURL;

/**
 * Deletes a path in the repository with a commit message, then hands the refresh task of the
 * path's directory to the listener on the event thread.
 */
public final class RemoteDeleteTask extends RepositoryTask2 {
  private final RepositoryUrl repository;
  private final RepositoryPath target;
  private final String message;
  private final OperationCallback listener;
  private final RepositoryTask2 refreshTask;

  public RemoteDeleteTask(RepositoryUrl repository, RepositoryPath target, String message, OperationCallback listener, WindowContext context, RepositoryTask2 refreshTask) {
    super(ClientBundles.getInstance().forProject(context), context);
    this.repository = repository;
    this.target = target;
    this.message = message;
    this.listener = listener;
    this.refreshTask = refreshTask;
  }

  public final void execute(ClientFactory client, ProgressListener progress, ResultCallback callback) throws SVNException {
    client.createCommitClient(null).doDelete(new SVNURL[] { repository.appendPath(target).toSvnUrl() }, message);
    // The listener takes operations on the event thread only.
    EdtUtils.runLater(new Runnable() {
      public final void run() {
        listener.onResult(refreshTask);
      }
    });
  }
}
