package talvatra;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import org.tmatesoft.svn.core.SVNException;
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
		SVNWCClient wcClient = clientFactory.createWCClient(eventHandlerFactory.createEventHandler(progressListener, false));

		List fileList = NodeUtils.resolveAll(resolver, files);

		File[] fileArray = (File[]) fileList.toArray(new File[fileList.size()]);
		wcClient.doLock(fileArray, steal, comment);

		// Marked as own lock only after doLock returned without an exception.
		for (Iterator it = files.iterator(); it.hasNext();) {
			((WorkingCopyNode) it.next()).lock = LockStatus.OWN;
		}
	}
}
