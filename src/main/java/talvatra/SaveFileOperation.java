/*
 * Refreshes the recorded status of a saved file's parent directory. execute builds a change
 * tracker naming that directory and hands it to a status scanner, which reports through the given
 * progress listener and callback.
 */
package talvatra;

import org.tmatesoft.svn.core.SVNException;

/**
 * Reads the state of a file's directory again after the file was saved.
 */
public final class SaveFileOperation implements Operation {
  private final WorkingCopyRef context;
  private final WorkingCopyNode file;

  public static final SaveFileOperation create(WorkingCopyRef context, WorkingCopyNode file) {
    return new SaveFileOperation(context, file);
  }

  private SaveFileOperation(WorkingCopyRef context, WorkingCopyNode file) {
    Preconditions.checkNotNull(context);
    Preconditions.checkNotNull(file);
    this.context = context;
    this.file = file;
  }

  public final void execute(LocalPath root, ClientFactory clientFactory, ProgressListener progress, ResultCallback callback) throws SVNException {
    ChangeTracker changes = new ChangeTracker();
    // The parent directory is put on the tracker before the scan starts, so the scanner receives
    // it together with the tracker.
    changes.markIgnored(file.target.getParent());
    new FileStatusScanner(context, root, clientFactory, new SvnStatusSynchronizer(context.isAvailable())).scan(changes, progress, callback);
  }
}
