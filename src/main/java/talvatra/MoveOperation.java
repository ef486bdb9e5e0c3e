package talvatra;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.wc.SVNCopyClient;
import org.tmatesoft.svn.core.wc.SVNCopySource;
import org.tmatesoft.svn.core.wc.SVNRevision;

/**
 * Copies one working-copy entry to a new location through the copy client (a move when the flag is
 * false), then records the target as added.
 */
public final class MoveOperation implements SvnCommand {
	private final EntryHolder source;
	private final RefreshState target;
	private final boolean copy;
	
	public MoveOperation(EntryHolder statusentry, RefreshState refreshstate, boolean flag) {
		source = statusentry;
		target = refreshstate;
		copy = flag;
	}
	
	public final void execute(LocalPath localpath, ClientFactory clientfactory, TagResult eventhandlerfactory, ChangeTracker changetracker,
							  ProgressListener progresslistener, ResultCallback resultcallback) throws SVNException {
		progresslistener.report((new StringBuffer()).append("Moving ").append(source.getLocalPath()).toString());
		// The trailing flag in this log line is the same negated value passed to doCopy as isMove.
		log.debug((new StringBuffer()).append("Move ").append(source.getLocalPath()).append(" to ").append(target).append("; ").append(!copy).toString());
		SVNCopyClient svncopyclient = clientfactory.createCopyClient(eventhandlerfactory.createEventHandler(progresslistener, false));
		svncopyclient.doCopy(new SVNCopySource[] {new SVNCopySource(SVNRevision.UNDEFINED, SVNRevision.WORKING, localpath.fileOf(source.path))}, localpath.fileOf(target), !copy, false, true);
		// Reached only when doCopy returns. An SVNException propagates before the target is
		// recorded.
		changetracker.markAdded(target);
	}
}
