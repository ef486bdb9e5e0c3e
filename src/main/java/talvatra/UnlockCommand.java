/*
 * Unlocks a list of working-copy nodes through SVNKit's SVNWCClient. The nodes are resolved to
 * files and unlocked in one call, optionally forced, and then each node's lock state is reset to
 * NONE.
 */
package talvatra;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.wc.SVNWCClient;

public final class UnlockCommand implements SvnCommand {

	private final List files;
	private final boolean force;

	public UnlockCommand(List files, boolean force) {
		this.files = files;
		this.force = force;
	}

	public final void execute(LocalPath resolver, ClientFactory clientFactory, TagResult eventHandlerFactory, ChangeTracker changeTracker, ProgressListener progressListener, ResultCallback callback) throws SVNException, ValidationException {
		// Events from the client go to a handler bound to the given progress listener.
		SVNWCClient wcClient = clientFactory.createWCClient(eventHandlerFactory.createEventHandler(progressListener, false));

		List fileList = NodeUtils.resolveAll(resolver, files);

		File[] fileArray = (File[]) fileList.toArray(new File[fileList.size()]);
		wcClient.doUnlock(fileArray, force);

		Iterator it;
		// Runs only after doUnlock returns, so an SVNException leaves every node's lock state
		// unchanged.
		for (it = files.iterator(); it.hasNext();) {
			WorkingCopyNode workingCopyNode;
			(workingCopyNode = (WorkingCopyNode) it.next()).lock = LockStatus.NONE;
		}
	}
}
