package talvatra;

import java.util.List;

import org.tmatesoft.svn.core.SVNException;

/**
 * Reverts the local changes of each listed working copy file.
 */
public final class RevertOperation extends EntryIterationOperation
{
    /**
     * Output panel title of the revert commands.
     */
    public static final ResourceKey getRevertLabel()
    {
        return ResourceKey.of("Revert");
    }


    public RevertOperation(List list)
    {
        super(list, "Reverting {0}");
    }


    /**
     * The file's directory is reloaded afterwards, but not the directories below it.
     */
    public final void processEntry(WorkingCopyNode file, LocalPath localPath, ClientFactory clientFactory, TagResult handlers, ChangeTracker changes, ProgressListener progress)
            throws SVNException
    {
        log.info("Revert " + file.getLocalPath());

        clientFactory.createWCClient(handlers.createEventHandler(progress, false)).doRevert(localPath.fileOf(file.path), false);

        changes.markIgnored(file.parent.path);
    }
}
