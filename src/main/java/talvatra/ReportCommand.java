package talvatra;

import org.tmatesoft.svn.core.SVNException;

/**
 * Shows the log of a working copy file in a file log window.
 */
public final class ReportCommand implements SvnCommand {
  private final RepositoryPath path;
  private final RevisionTarget options;
  private final LogWindow window;
  private final WindowContext context;

  public ReportCommand(RepositoryPath path, RevisionTarget options, LogWindow window, WindowContext context) {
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
    new LogCommand(resolver.urlOf(path), null, options, window, clientFactory, context).execute(progressListener, resultCallback);
  }
}
