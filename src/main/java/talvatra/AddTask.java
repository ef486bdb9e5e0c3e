/*
 * Schedules one working-copy node for addition to Subversion through SVNKit. The constructor sets
 * whether subdirectories are included and passes "Adding {0}" to the base class as its progress
 * pattern.
 */
package talvatra;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.wc.SVNWCClient;

/**
 * <p>
 * Implements the add operation.
 * </p>
 */
public final class AddTask extends NodeCommand {

    private final boolean recursive;

    public AddTask(final EntryHolder target, final boolean includingSubDirectories) {
        super(target, "Adding {0}");
        this.recursive = includingSubDirectories;
    }

    public final void processNode(final EntryHolder node, final LocalPath path, final ClientFactory clientFactory,
                                  final TagResult eventHandlerFactory, final ChangeTracker tracker,
                                  final ProgressListener progressMonitor) throws SVNException {
        log.debug("Adding " + node.getLocalPath());

        // Each call builds a fresh working-copy client, so the event handler always reports to
        // this call's progress listener.
        final SVNWCClient wcClient = clientFactory.createWCClient(eventHandlerFactory.createEventHandler(progressMonitor, false));
        // The flags after the path are force off, create missing directories, and add unversioned
        // parents too; only recursion depends on the constructor flag.
        wcClient.doAdd(
                path.fileOf(node.path),
                false,
                true,
                true,
                recursive);
    }

}
