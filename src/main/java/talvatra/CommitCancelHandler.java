/*
 * Operation run when a commit is cancelled: it logs the number of commit items in the shared
 * packet holder, then disposes that holder. The count is read before disposal.
 */
package talvatra;

import org.tmatesoft.svn.core.SVNException;

public final class CommitCancelHandler implements Operation {
    private final CommitPacketHolder context;

    public CommitCancelHandler(CommitPacketHolder context) {
        this.context = context;
    }

    public final void execute(LocalPath destinationFile, ClientFactory ctx, ProgressListener progress, ResultCallback localContext) throws SVNException {
        SvnCommand.log.debug(new StringBuffer().append("Commit cancelled ").append(this.context.getCommitItems().length).toString());
        this.context.dispose();
    }
}
