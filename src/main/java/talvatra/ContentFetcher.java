package talvatra;

import org.tmatesoft.svn.core.SVNException;

/**
 * Single-method interface that reads content using a client factory, progress listener and
 * callback, and may throw SVNException.
 */
public interface ContentFetcher
{
  String readContent(ClientFactory p_svnManager, ProgressListener p_progressIndicator,
    ResultCallback p_cancellationChecker
  ) throws SVNException;
}
