/*
 * Performs a repository-side copy from one path to another at a given or HEAD revision and returns
 * a one-line summary. It opens an SVNKit session at the common ancestor of the two paths, resolves
 * both paths against the profile's repository URL and closes the session afterwards. execute
 * discards the summary, so callers that need the text call performCopy directly.
 */
package talvatra;

import java.util.Arrays;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.io.SVNRepository;

public final class CopyUrlCommand extends RepositoryTask2 {

  private final RepositoryProfile context;
  private final RefreshState sourceUrl;
  private final RefreshState targetUrl;
  /**
   * Source revision to copy from; null means HEAD, and the summary text shows it that way.
   */
  private final Long revision;
  private final String commitMessage;


  public CopyUrlCommand(final RepositoryProfile context, final RefreshState sourceUrl, final RefreshState targetUrl, final Long revision, final String commitMessage, ClientFactory factory, WindowContext handler) {
    super(factory, handler);

    this.context = context;
    this.sourceUrl = sourceUrl;
    this.targetUrl = targetUrl;
    this.revision = revision;
    this.commitMessage = commitMessage;
  }


  public void execute(ClientFactory session, ProgressListener monitor, ResultCallback resultHandler) throws ValidationException, SVNException {
    performCopy(session);
  }

  public String performCopy(final ClientFactory clientManager) throws SVNException {
    // The session is opened at the common ancestor of target and source so that one session
    // reaches both; that ancestor must exist.
    final RefreshState root = PathUtils.commonAncestor(Arrays.asList(new Object[]{this.targetUrl, this.sourceUrl }));
    Preconditions.checkNotNull(root);

    final RepositoryUrl svnRoot = this.context.getRepository().appendPath(root);
    final RepositoryUrl svnTarget = this.context.getRepository().appendPath(this.targetUrl);
    final RepositoryUrl svnSource = this.context.getRepository().appendPath(this.sourceUrl);

    LOG.debug("Copy URL-URL from " + svnSource + " (" + this.revision + ") to " + svnTarget + " with root " + svnRoot);

    final SVNRepository svnRepository = RepositoryAccess.createRepository(svnRoot, clientManager.authManager);

    final long svnRevision;
    // The session is closed in finally, so it is released even when the copy throws.
    try {
      svnRevision = RepositoryProbe.copyUrl(svnRepository, svnTarget, svnSource, this.revision, this.commitMessage);
    } finally {
      svnRepository.closeSession();
    }
    // With revision null and a new revision 57, the result reads "Copied <source> (HEAD) to
    // <target> (57).".
    final String revisionText = (this.revision != null) ? String.valueOf(this.revision) : Labels.getHeadRevision();

    return "Copied " + this.sourceUrl + " (" + revisionText + ") to " + this.targetUrl + " (" + svnRevision + ").";
  }

}
