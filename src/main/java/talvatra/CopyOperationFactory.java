/*
 * Captures the parameters of a repository URL copy: repository, source and target states,
 * revision, message and window context. On readContent it builds a CopyUrlCommand from them and
 * returns the string result of performCopy.
 */
package talvatra;

import org.tmatesoft.svn.core.SVNException;

public final class CopyOperationFactory implements ContentFetcher {
    private final RepositoryProfile repository;
    private final RefreshState sourceRoot;
    private final RefreshState targetRoot;
    /**
     * Boxed, so it can be null; it is passed to the command unchanged.
     */
    private final Long revision;
    private final String message;

    private final WindowContext options;

    public CopyOperationFactory(final RepositoryProfile repository, final RefreshState sourceRoot,
                                final RefreshState target, final Long revision, final String message,
                                final WindowContext options) {
        this.repository = repository;
        this.sourceRoot = sourceRoot;
        this.targetRoot = target;
        this.revision = revision;
        this.message = message;

        this.options = options;
    }

    public final String readContent(final ClientFactory clientFactory,
                              final ProgressListener progress,
                              final ResultCallback callback)
            throws SVNException {


        // A new command is built on each call, using the client factory supplied at call time; any
        // SVNException it raises propagates to the caller.
        CopyUrlCommand command = new CopyUrlCommand(this.repository, this.sourceRoot, this.targetRoot, this.revision, this.message, clientFactory, options);

        return command.performCopy(clientFactory);
    }
}
