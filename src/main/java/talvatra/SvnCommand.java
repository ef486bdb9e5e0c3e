/*
 * Contract for a single SVN operation, given path resolution, SVN clients, events, progress and a
 * result callback; implementations share one logger.
 */
package talvatra;

import org.tmatesoft.svn.core.SVNException;

public interface SvnCommand {

	public static final Log log = LogFactory.getLogger("talvatra.command");

	public void execute(LocalPath resolver, ClientFactory clientFactory, TagResult eventHandlerFactory,
						ChangeTracker changeTracker, ProgressListener progressListener, ResultCallback resultCallback) throws SVNException, ValidationException;
}
