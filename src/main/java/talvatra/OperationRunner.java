package talvatra;

import org.tmatesoft.svn.core.SVNException;

/**
 * Shows the log of a working copy directory in a directory log window.
 */
public final class OperationRunner implements SvnCommand {
  private final RepositoryPath path;
  private final RevisionTarget options;
  private final DirectoryLogWindow window;
  private final WindowContext context;

  public OperationRunner(RepositoryPath path, RevisionTarget options, DirectoryLogWindow window, WindowContext context) {
    Preconditions.checkNotNull(path);
    Preconditions.checkNotNull(options);
    Preconditions.checkNotNull(window);
    this.path = path;
    this.options = options;
    this.window = window;
    this.context = context;
  }

  /**
   * The log runs here, on the task's thread; SVN errors are reported by the log command.
   */
  public final void execute(LocalPath resolver, ClientFactory clientFactory, TagResult eventHandlerFactory, ChangeTracker changeTracker, ProgressListener progressListener, ResultCallback resultCallback) throws SVNException, ValidationException {
    new DirectoryLogCommand(resolver.urlOf(path), null, options, window, clientFactory, context).execute(progressListener, resultCallback);
  }
}
