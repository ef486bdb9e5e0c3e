/*
 * Base task that reads repository history from a computed start revision up to HEAD. run opens an
 * SVNRepository session for the URL and asks the source task for the start revision. It then
 * checks that revision is not beyond the latest one and builds a LogEntryCollector for the URL
 * with authentication. Finally it passes everything to the subclass's execute. The callback-taking
 * execute only delegates to run.
 */
package talvatra;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.io.SVNRepository;

public abstract class  RevisionOperation extends RepositoryTask2 {
    private final RepositoryTask source;
    private final RepositoryUrl url;

    public RevisionOperation(final RepositoryTask source, final RepositoryUrl url,
    							final ClientFactory authManager, final WindowContext wc) {
    	super(authManager, wc);
    	
        Preconditions.checkNotNull(source);
        Preconditions.checkNotNull(url);
        
        this.source = source;
        this.url = url;
    }

    public abstract void execute(RepositoryUrl url, RevisionSpec fromRevision, RevisionSpec toRevision, LogEntryCollector collector, ClientFactory factory,
                                    ProgressListener progress) throws SVNException;

    public final void execute(final ClientFactory clientFactory, final ProgressListener progress,
                              final ResultCallback callback) throws ValidationException, SVNException {
        run(clientFactory, progress);
    }

    public final void run(final ClientFactory factory, final ProgressListener progress) throws SVNException {
        SVNRepository repository = RepositoryAccess.createRepository(url, factory.authManager);
        try {

        // The start revision is computed against the open session, before any log work begins.
        RevisionSpec startRevision = source.execute(repository);

        // Rejects a start revision newer than the repository's latest revision.
        Preconditions.check(startRevision.revision.getNumber() <= repository.getLatestRevision());

        // The end of the range is always HEAD.
        RevisionSpec endRevision = RevisionSpec.HEAD_REVISION;

        RepositoryUrl authUrl = RepositoryAccess.withAuthentication(url, factory.authManager);
        LogEntryCollector collector = new LogEntryCollector(authUrl);

        execute(url, startRevision, endRevision, collector, factory, progress);
        } finally {
            // The session is closed even when the source task or the subclass throws.
            repository.closeSession();
        }
    }
}
