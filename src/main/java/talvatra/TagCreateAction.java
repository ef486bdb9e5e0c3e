/*
 * Creates a tag in three steps that must run in order. It probes the tag's parent directory
 * through a short-lived repository session, creates that directory if it is missing, and then
 * copies into the tag URL. Both commits report progress through event handlers obtained from the
 * TagResult, and the text summary with the new revision is written to its currentPath field.
 */
package talvatra;

import org.tmatesoft.svn.core.SVNCommitInfo;
import org.tmatesoft.svn.core.SVNErrorCode;
import org.tmatesoft.svn.core.SVNErrorMessage;
import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.SVNURL;
import org.tmatesoft.svn.core.io.SVNRepository;
import org.tmatesoft.svn.core.wc.SVNCommitClient;
import org.tmatesoft.svn.core.wc.SVNCopyClient;
import org.tmatesoft.svn.core.wc.SVNCopySource;
import org.tmatesoft.svn.core.wc.SVNRevision;

public final class TagCreateAction implements SvnCommand {
    private final RepositoryUrl tagLocation;
    private final RepositoryPath sourceLocation;
    private final String tagName;

    public TagCreateAction(RepositoryUrl tagLocation, RepositoryPath sourceLocation, String tagName) {
        this.tagLocation = tagLocation;
        this.sourceLocation = sourceLocation;
        this.tagName = tagName;
    }

    /**
     * A location without a parent is rejected. If the parent is missing, it is first created with
     * doMkDir as its own commit. The working copy of sourceLocation is then copied to the tag URL,
     * with tagName as the commit message of doCopy.
     */
    public final void execute(LocalPath commitContext, ClientFactory clients, TagResult result, ChangeTracker options, ProgressListener handler, ResultCallback tagProgress) throws SVNException {
        RepositoryUrl tagsLocation = tagLocation.getParent();
        // A root URL has no parent, so there is nowhere to create the tags directory.
        if (tagsLocation == null) {
            throw new SVNException(SVNErrorMessage.create(SVNErrorCode.UNKNOWN, new StringBuffer().append("Can't get parent location for root location ").append(tagLocation.toDecodedString()).toString()));
        }
        SVNRepository repo = RepositoryAccess.createRepository(tagsLocation, clients.authManager);
        RepositoryProbe probe = new RepositoryProbe(repo, tagsLocation);
        boolean exists;
        // The session is closed in finally, so a failed probe doesn't leave it open.
        try {
            exists = probe.exists(-1L);
        } finally {
            repo.closeSession();
        }
        if (!exists) {
            log.info(new StringBuffer().append("Creating repository directory ").append(tagsLocation).toString());
            SVNCommitClient commitClient = clients.createCommitClient(result.createEventHandler(handler, false));
            // The commit message names only the last path segment of the created directory.
            commitClient.doMkDir(new SVNURL[]{tagsLocation.toSvnUrl()}, new StringBuffer().append("Created directory ").append(tagsLocation.path.getName()).append(".").toString());
        }
        log.info(new StringBuffer().append("Adding tag '").append(tagLocation).append("'").toString());
        SVNCopyClient copyClient = clients.createCopyClient(result.createEventHandler(handler, false));
        // The copy is not a move, creates no parents, and fails when the tag already exists. That
        // is why the parent directory is ensured first.
        SVNCommitInfo copyInfo = copyClient.doCopy(new SVNCopySource[]{new SVNCopySource(SVNRevision.WORKING, SVNRevision.WORKING, commitContext.fileOf(sourceLocation))}, tagLocation.toSvnUrl(), false, false, true, tagName, null);
        // The summary ends with the revision number of the copy commit in parentheses.
        result.currentPath = new StringBuffer().append("Added tag '").append(tagLocation).append("' (").append(copyInfo.getNewRevision()).append(").").toString();
    }
}
