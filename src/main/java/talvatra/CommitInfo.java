/*
 * Immutable row item for one commit entry owned by a LogNode, holding author, date, path, revision
 * and the copy source path and revision.
 */
package talvatra;

/**
 * Holds detailed information about a commit to a repository.
 *
 */
public class CommitInfo implements RowOwner, RowItem {
    private final LogNode owner;

    public final RepositoryPath author;
    public final LogPathChangeType date;
    public final RepositoryUrl path;
    public final long revision;

    public final RepositoryUrl copyPath;
    public final long copyRevision;

    public CommitInfo(final LogNode owner, final RepositoryPath author, final LogPathChangeType date,
                      final RepositoryUrl path, final long revision, final RepositoryUrl copyPath, final long copyRevision) {
        // Author is the only argument checked for null; owner, path and copy fields may be null,
        // so getOwner can return null.
        Preconditions.checkNotNull(author);
        
        this.owner = owner;

        this.author = author;

        this.date = date;
        this.path = path;
        this.revision = revision;

        this.copyPath = copyPath;
        this.copyRevision = copyRevision;
    }

    /**
     * Reads the name from the author value, which the constructor guarantees is non-null.
     */
    public final String getAuthor() {
        return author.getName();
    }

    public final RowNavigator getOwner() {
        return owner;
    }
}
