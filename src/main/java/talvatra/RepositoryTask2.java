/*
 * Base for repository operations. Subclasses implement the four-argument execute, and the public
 * two-argument execute wraps it with the factory's optional batch bracket and with SVN error
 * reporting. Cancellations are dropped without a report, other SVNExceptions go to ErrorReporter,
 * and ValidationException propagates to the caller.
 */
package talvatra;

import org.tmatesoft.svn.core.SVNCancelException;
import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.wc.SVNRevision;

public abstract class RepositoryTask2 implements OperationHandler {

  public static final Log LOG = LogFactory.getLogger("talvatra.runnable");
  private final ClientFactory clientFactory;
  private final WindowContext errorReporter;

  public abstract void execute(ClientFactory clientFactory, ProgressListener progressCallback, ResultCallback resultListener) throws ValidationException, SVNException;

  /**
   * Null or negative numbers map to HEAD. For example, 42 gives revision 42, and -1 gives HEAD.
   */
  public static final SVNRevision toRevision(Long revisionNumber) {
    if ((revisionNumber == null) || (revisionNumber.longValue() < 0L)) {
      return SVNRevision.HEAD;
    }

    return SVNRevision.create(revisionNumber.longValue());
  }

  public RepositoryTask2(ClientFactory clientFactory, WindowContext errorReporter) {
    Preconditions.checkNotNull(clientFactory);
    Preconditions.checkNotNull(errorReporter);

    this.clientFactory = clientFactory;
    this.errorReporter = errorReporter;
  }

  public final void execute(ProgressListener progressCallback, ResultCallback resultListener) throws ValidationException {
    ProfileRegistry sessionContext;
    // The registry is optional. When present, endBatch in the finally block pairs with beginBatch
    // even when the task throws.
    if ((sessionContext = this.clientFactory.sessionContext) != null) {
      sessionContext.beginBatch();
    }
    try {
      execute(this.clientFactory, progressCallback, resultListener);
    } catch (SVNException e) {
      // cancellations, also wrapped ones, are not reported
      if (!(e instanceof SVNCancelException) && (e.getMessage().indexOf("SVNCancelException") < 0))
        ErrorReporter.reportError(e, this.errorReporter, LOG);
    } finally {
      if (sessionContext != null)
        sessionContext.endBatch();
    }
  }
}
