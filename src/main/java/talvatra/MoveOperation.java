package talvatra;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.wc.SVNCopyClient;
import org.tmatesoft.svn.core.wc.SVNRevision;

/**
 * Copies one working-copy entry to a new location through the copy client, then records the target
 * as added.
 */
public final class MoveOperation implements SvnCommand {
	private final EntryHolder source;
	private final RefreshState target;
	private final boolean skipExternals;
	
	public MoveOperation(EntryHolder statusentry, RefreshState refreshstate, boolean flag) {
		source = statusentry;
		target = refreshstate;
		skipExternals = flag;
	}
	
	public final void execute(LocalPath localpath, ClientFactory clientfactory, TagResult eventhandlerfactory, ChangeTracker changetracker,
							  ProgressListener progresslistener, ResultCallback resultcallback) throws SVNException {
		progresslistener.report((new StringBuffer()).append("Moving ").append(source.getLocalPath()).toString());
		// The trailing flag in this log line is the same negated value passed last to doCopy.
		log.debug((new StringBuffer()).append("Move ").append(source.getLocalPath()).append(" to ").append(target).append("; ").append(!skipExternals).toString());
		SVNCopyClient svncopyclient = clientfactory.createCopyClient(eventhandlerfactory.createEventHandler(progresslistener, false));
		svncopyclient.doCopy(localpath.fileOf(source.path), SVNRevision.WORKING, localpath.fileOf(target), false, !skipExternals);
		// Reached only when doCopy returns. An SVNException propagates before the target is
		// recorded.
		changetracker.markAdded(target);
	}
}
