/*
 * Puts a working-copy path under version control and reports the parent paths that are in the
 * added state because of it. collect checks the path's status, schedules it for addition when it
 * is unversioned or its status cannot be read, and then calls collectUnversionedParents. That
 * method walks up from the path and gathers each ancestor in the added state, stopping at the
 * first that is not. The returned list runs from the path itself upward.
 */
package talvatra;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.Icon;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.wc.SVNStatus;
import org.tmatesoft.svn.core.wc.SVNStatusClient;
import org.tmatesoft.svn.core.wc.SVNStatusType;
import org.tmatesoft.svn.core.wc.SVNWCClient;

/**
 * An action that helps the user commit unversioned parent files and directories.
 */
public final class UnversionedPathAdder extends IconicItem {

    public static final Collection collectUnversionedParents(RepositoryPath ancestor, LocalPath local, ClientFactory locator) throws SVNException {
        // No event handler is attached to this status client; progress is reported only through
        // the clients created in collect.
        SVNStatusClient statusClient = locator.createStatusClient(null);
        List parents = new ArrayList();

        // The walk stops at the first path whose status is not ADDED, so only the continuous run
        // of newly added ancestors is returned.
        for (RepositoryPath parent = ancestor; parent != null; parent = parent.getParent()) {
            SVNStatus status = statusClient.doStatus(local.fileOf(parent), false);
            if (status.getCombinedNodeAndContentsStatus() != SVNStatusType.STATUS_ADDED) {
                break;
            }

            parents.add(parent);
        }

        return parents;
    }

    private final RepositoryPath path;

    public UnversionedPathAdder(RepositoryPath addPath, Icon image) {
        super(image);
        this.path = addPath;
    }

    // IconicItem implementation

    public final RepositoryPath getPath() {
        return this.path;
    }

    public final Collection collect(LocalPath local, ClientFactory locator,
                                      TagResult handlerFactory,
                                      ProgressListener aProgress, ResultCallback callback)
        throws SVNException {
        SVNStatusClient statusClient = locator.createStatusClient(handlerFactory.createEventHandler(aProgress, false));
        SVNWCClient wcClient;

        File file = local.fileOf(path);
        boolean isVersioned = true;

        // The status is read without a remote check, from local working-copy data.
        try {
            SVNStatus status = statusClient.doStatus(file, false, false);
            if (status.getCombinedNodeAndContentsStatus() == SVNStatusType.STATUS_UNVERSIONED) {
                isVersioned = false;
            }
        }
        catch (SVNException e) {
            // A file whose status cannot be read is treated as unversioned.
            isVersioned = false;
        }

        if (!isVersioned) {
            wcClient = locator.createWCClient(handlerFactory.createEventHandler(aProgress, false));
            // The fourth argument asks SVNKit to add any unversioned parents as well, which is
            // what gives collectUnversionedParents added ancestors to find; the add itself is not
            // recursive.
            wcClient.doAdd(file, false, false, true, false);
        }

        // The walk starts at the path itself, so an entry that was just added is returned first.
        return collectUnversionedParents(path, local, locator);
    }

    public final String getName() {
        // Drops the first character of the repository path, so "/trunk/src" becomes "trunk/src"; a
        // one-character path such as "/" shows as ".".
        String sub = this.path.path.substring(1);

        return (sub.length() > 0 ? sub : ".");
    }
}
