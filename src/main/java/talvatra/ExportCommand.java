package talvatra;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.io.SVNRepository;

public final class ExportCommand extends RepositoryTask2 {

  private final RepositoryProfile source;
  private final RefreshState path;
  private final String label;
  private final OperationHandler listener;

  public ExportCommand(RepositoryProfile source, RefreshState path, String label, ClientFactory clientBundle, WindowContext context, OperationHandler listener) {
    super(clientBundle, context);
    this.source = source;
    this.path = path;
    this.label = label;
    this.listener = listener;
  }

  public void execute(ClientFactory clientBundle, ProgressListener progress, ResultCallback callback) throws SVNException, ValidationException {
    // Connects with this bundle's authentication manager and creates the path, resolved against
    // the profile's repository, as a new directory with the label as commit message.
    SVNRepository remoteAccess = RepositoryAccess.createRepository(source.getRepository(), clientBundle.authManager);
    try {
      RepositoryProbe.copyUrl(remoteAccess,
        source.getRepository().appendPath(path), null, null, label);
    } finally {
      remoteAccess.closeSession();
    }

    // The listener is optional. It runs only if perform returned normally, and it gets the same
    // progress and callback.
    if (listener != null) {
      listener.execute(progress, callback);
    }
  }
}
