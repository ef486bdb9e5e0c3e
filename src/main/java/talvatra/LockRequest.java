package talvatra;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import org.tmatesoft.svn.core.SVNCancelException;
import org.tmatesoft.svn.core.SVNErrorMessage;
import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.wc.ISVNEventHandler;
import org.tmatesoft.svn.core.wc.SVNEvent;
import org.tmatesoft.svn.core.wc.SVNEventAction;
import org.tmatesoft.svn.core.wc.SVNWCClient;

/**
 * Locks the given working copy files in the repository.
 */
public final class LockRequest implements SvnCommand {

	private final List files;
	private final String comment;
	private final boolean steal;

	public LockRequest(List files, String comment, boolean steal) {
		this.files = files;
		this.comment = comment;
		this.steal = steal;
	}

	public final void execute(LocalPath resolver, ClientFactory clientFactory, TagResult eventHandlerFactory, ChangeTracker changeTracker, ProgressListener progressListener, ResultCallback callback) throws SVNException, ValidationException {
		// A lock the server refuses, such as one another user holds, comes as an event, not as an
		// exception; the first one fails the command after doLock.
		final SVNErrorMessage[] refused = new SVNErrorMessage[1];
		ISVNEventHandler failures = new ISVNEventHandler() {
			public void handleEvent(SVNEvent event, double progress) {
				if (event.getAction() == SVNEventAction.LOCK_FAILED && refused[0] == null) {
					refused[0] = event.getErrorMessage();
				}
			}

			public void checkCancelled() throws SVNCancelException {
			}
		};
		SVNWCClient wcClient = clientFactory.createWCClient(new MultiEventHandler(new ISVNEventHandler[] {eventHandlerFactory.createEventHandler(progressListener, false), failures}));

		List fileList = NodeUtils.resolveAll(resolver, files);

		File[] fileArray = (File[]) fileList.toArray(new File[fileList.size()]);
		wcClient.doLock(fileArray, steal, comment);
		if (refused[0] != null) {
			throw new SVNException(refused[0]);
		}

		// Marked as own lock only after doLock returned without an exception or a refused lock.
		for (Iterator it = files.iterator(); it.hasNext();) {
			((WorkingCopyNode) it.next()).lock = LockStatus.OWN;
		}
	}
}
