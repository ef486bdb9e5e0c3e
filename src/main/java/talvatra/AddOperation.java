package talvatra;

import java.util.List;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.wc.SVNWCClient;

/**
 * Schedules each listed working copy entry for addition to version control.
 */
public final class AddOperation extends EntryIterationOperation
{
    public AddOperation(List list)
    {
        super(list, "Adding {0}");
    }


    public final void processEntry(WorkingCopyNode wcdirectory, LocalPath wcdirectorycontext, ClientFactory svnclientprovider, TagResult factory, ChangeTracker changesmatrix, ProgressListener progresslistener)
            throws SVNException
    {
        log.debug(new StringBuffer()
                .append("Add ").append(wcdirectory.getLocalPath()).toString());

        // SVNKit arguments: not forced, no mkdir (SVNKit 1.10 would make the file a directory),
        // unversioned parents added, not recursive. Only the entry itself is added.
        SVNWCClient wcclient;
        (wcclient = svnclientprovider.createWCClient(factory.
                        createEventHandler(progresslistener, false))
        ).doAdd(wcdirectorycontext.fileOf(wcdirectory.path), false,
                false, true, false);
    }
}
