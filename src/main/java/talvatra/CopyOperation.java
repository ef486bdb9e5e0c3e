/*
 * Copies a repository path into the working copy at a given revision, or at HEAD when no revision
 * is given. The URL is the profile's repository root plus the source path, and the local file is
 * resolved through the context. After the copy the target is recorded as added and its parent as
 * ignored in the change tracker, and a summary line is set on the event handler.
 */
package talvatra;

import java.io.File;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.SVNURL;
import org.tmatesoft.svn.core.wc.SVNCopyClient;
import org.tmatesoft.svn.core.wc.SVNCopySource;
import org.tmatesoft.svn.core.wc.SVNRevision;

/**
 * Copies a repository file into the working copy.
 *
 *
 */
public final class CopyOperation implements SvnCommand
{
    private final RepositoryProfile repository;
    private final RepositoryPath source;

    private final Long revision;

    private final RefreshState target;


    public CopyOperation(RepositoryProfile a_repository, RepositoryPath a_source, RefreshState a_destination, Long a_revision)
    {
        repository = a_repository;
        source = a_source;
        target = a_destination;
        revision = a_revision;
    }


    public final void execute(LocalPath a_context, ClientFactory a_clientFactory, TagResult a_eventHandler, ChangeTracker a_handler, ProgressListener a_listener, ResultCallback a_results)
            throws SVNException
    {
        RepositoryUrl url = repository.getRepository().appendPath(source);
        // A null revision means "latest", which maps to HEAD. Otherwise the same revision is used
        // as both peg and operative revision of the copy source.
        SVNRevision svnrevision = (revision != null)
                ? SVNRevision.create(revision.longValue())
                : SVNRevision.HEAD;

        log.debug("Copy " + url + " to " + target + " at " + svnrevision);

        SVNCopyClient client = a_clientFactory.createCopyClient(a_eventHandler.createEventHandler(a_listener, false));
        SVNURL destination = url.toSvnUrl();
        File to = a_context.fileOf(target);
        // The URL held in destination is the copy source; the three flags ask SVNKit for a plain
        // copy, not a move, with no parent directories created, and to fail if the target already
        // exists.
        client.doCopy(new SVNCopySource[] {new SVNCopySource(svnrevision, svnrevision, destination)}, to, false, false, true);

        a_handler.markAdded(target);
        // A target without a parent gets only the added mark.
        if (target.getParent() != null) {
            a_handler.markIgnored(target.getParent());
        }

        a_eventHandler.currentPath = "Copied " + url.getName() + " (" + svnrevision + ") to " + target.path;
    }
}
