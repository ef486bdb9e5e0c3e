package talvatra;

import java.io.File;

import org.tmatesoft.svn.core.SVNDepth;
import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.wc.SVNRevision;

/**
 * Checks a repository directory out into a local directory, then runs the callback on the event
 * thread.
 */
public final class CheckoutTask extends RepositoryTask2 {
  private final RepositoryUrl url;
  private final Long revision;
  private final File directory;
  private final Runnable callback;

  /**
   * A null revision checks out HEAD.
   */
  public CheckoutTask(RepositoryUrl url, Long revision, File directory, ClientFactory clientFactory, WindowContext windowContext, Runnable callback) {
    super(clientFactory, windowContext);
    this.url = url;
    this.revision = revision;
    this.directory = directory;
    this.callback = callback;
  }

  public final void execute(ClientFactory clientFactory, ProgressListener progress, ResultCallback resultCallback) throws SVNException {
    LOG.debug("Check out " + url + " (" + revision + ") to " + directory);
    progress.report(CheckoutStrings.getCheckingOutMessage(directory.getAbsolutePath()));
    SVNRevision svnRevision = toRevision(revision);
    clientFactory.createUpdateClient(null).doCheckout(url.toSvnUrl(), directory, svnRevision, svnRevision, SVNDepth.INFINITY, false);
    // Reached only if the check-out did not throw.
    EdtUtils.runAndWait(callback);
  }
}
