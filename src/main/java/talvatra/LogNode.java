package talvatra;

import java.util.ArrayList;
import java.util.List;

/**
 * A directory row of the changed-paths tree of one log entry. Its children are the changed
 * directories below it, its items the other changed paths in it. A directory that did not change
 * itself has no change type.
 */
public final class LogNode extends CommitInfo implements RowNavigator {
    private final List children = new ArrayList();
    private final List properties = new ArrayList();

    public static final LogNode createRoot(LogPathChangeType changeType, RepositoryUrl url, long revision,
                                           RepositoryUrl mappedUrl, long mappedRevision) {
        return new LogNode(null, RefreshState.ROOT, changeType, url, revision, mappedUrl, mappedRevision);
    }

    public static final LogNode createChild(LogNode parent, RefreshState path, LogPathChangeType changeType,
                                            RepositoryUrl url, long revision, RepositoryUrl mappedUrl, long mappedRevision) {
        return new LogNode(parent, path, changeType, url, revision, mappedUrl, mappedRevision);
    }

    /**
     * An unchanged directory at root plus path.
     */
    public static final LogNode createSimpleChild(LogNode parent, RefreshState path, RepositoryUrl root, long revision) {
        return new LogNode(parent, path, null, root.appendPath(path), revision, null, -1);
    }

    private LogNode(LogNode parent, RefreshState path, LogPathChangeType changeType, RepositoryUrl url, long revision,
                    RepositoryUrl mappedUrl, long mappedRevision) {
        super(parent, path, changeType, url, revision, mappedUrl, mappedRevision);
    }

    public final void addChild(LogNode child) {
        children.add(child);
    }

    public final void addProperty(CommitInfo property) {
        properties.add(property);
    }

    public final int getCount() {
        return children.size();
    }

    public final RowNavigator selectIndex(int index) {
        return (RowNavigator) children.get(index);
    }

    public final int getIndex() {
        return properties.size();
    }

    public final RowItem getItemAt(int index) {
        return (RowItem) properties.get(index);
    }

    public final RowNavigator getParent() {
        return getOwner();
    }

    /**
     * The last element of the path; empty for the root.
     */
    public final String getName() {
        return getAuthor();
    }
}
