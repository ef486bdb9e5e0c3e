/*
 * Command object holding one repository path and an icon. collect schedules the matching
 * working-copy file for deletion through an SVNWCClient and returns that path as a singleton
 * collection.
 */
package talvatra;

import java.util.Collection;
import java.util.Collections;

import javax.swing.Icon;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.wc.SVNWCClient;

public final class DeleteCommand extends IconicItem {
    private final RepositoryPath path;

    public DeleteCommand(RepositoryPath path, Icon icon) {
        super(icon);
        this.path = path;
    }

    public final RepositoryPath getPath() {
        return path;
    }

    public final Collection collect(LocalPath localPath, ClientFactory clientFactory, TagResult handlerFactory, ProgressListener listener, ResultCallback callback) throws SVNException {
        SVNWCClient client;

        (client = clientFactory.createWCClient(handlerFactory.createEventHandler(listener, false))).doDelete(localPath.fileOf(path), false, false);
        return Collections.singleton(path);
    }

    /**
     * Drops the path's first character; "/a/b" gives "a/b", and "/" leaves nothing, so "." is
     * returned.
     */
    public final String getName() {
        String name;
        if ((name = path.path.substring(1)).length() > 0)
            return name;
        return ".";
    }
}
