/*
 * Callback run against an open SVN repository that returns a revision specification.
 */
package talvatra;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.io.SVNRepository;

public interface RepositoryTask
{
    RevisionSpec execute(SVNRepository p0) throws SVNException;
}
