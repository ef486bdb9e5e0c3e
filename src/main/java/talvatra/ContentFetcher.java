package talvatra;

import org.tmatesoft.svn.core.SVNException;

public interface ContentFetcher
{
  /**
   * Returns the content as a String; repository failures surface as SVNException.
   */
  String readContent(ub p_svnManager, SvnRevisionSolver p_progressIndicator,
    ByteSink p_cancellationChecker
  ) throws SVNException;
}
