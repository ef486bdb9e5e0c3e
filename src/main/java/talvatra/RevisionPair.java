package talvatra;

import java.util.Collection;
import java.util.Iterator;

/**
 * A pair of repository URLs with their revisions. The to-range is optional.
 */
public final class RevisionPair {
    /**
     * Folds every from-URL and every non-null to-URL together with RepositoryUrl.merge; an empty
     * collection gives null.
     */
    public static final RepositoryUrl combineRanges(Collection pairs) {
        RepositoryUrl range = null;
        for (Iterator iterator = pairs.iterator(); iterator.hasNext();) {
            RevisionPair pair = (RevisionPair) iterator.next();
            range = range != null ? RepositoryUrl.merge(range, pair.fromRange) : pair.fromRange;
            if (pair.toRange != null) {
                range = range != null ? RepositoryUrl.merge(range, pair.toRange) : pair.toRange;
            }
        }

        return range;
    }

    // public fields

    /**
     * The repository URL with the from-path appended.
     */
    public final RepositoryUrl fromRange;
    public final LogPathChangeType path;

    /**
     * The repository URL with the to-path appended, or null.
     */
    public final RepositoryUrl toRange;

    public final long fromRevision;
    public final long toRevision;
    public NodeKind mergeInfo;

    // Constructor

    public RevisionPair(RepositoryUrl repoUrl, RefreshState fromPath, LogPathChangeType changePath, long fromRev, RefreshState toPath, long toRev) {
        // Only toPath may be null, and then toRange is null; toRevision is stored either way.
        Preconditions.checkNotNull(repoUrl);
        Preconditions.checkNotNull(fromPath);
        Preconditions.checkNotNull(changePath);
        fromRange = repoUrl.appendPath(fromPath);
        path = changePath;
        fromRevision = fromRev;
        toRange = toPath != null ? repoUrl.appendPath(toPath) : null;
        toRevision = toRev;
    }
}
