/*
 * Scans a start node and then a chain of its descendants at a given revision, and afterwards runs
 * a tree-expansion cleanup. The static factory finds the working-copy root of the node and builds
 * the cleanup from that root, the tree and the path filter before it calls the private
 * constructor. During execution each node is scanned on its own with the factory's authentication
 * manager. The next node is the first child that the filter relates to, so the walk goes down one
 * level per step.
 */
package talvatra;

import java.util.Collections;

import org.tmatesoft.svn.core.SVNException;

public final class ChainedOperation extends RepositoryTask2
{
    private final RefreshState pathFilter;
    private final SvnNode startNode;
    private final Long revision;
    private final Runnable cleanup;
    private final RepositoryScanner walker;

    public static final ChainedOperation create(final SvnNode node, final Long revision, final RefreshState pathFilter, final ClientFactory env, final WindowContext context, final TreeTablePanel tree) {
        // The cast requires that the root found for the node is a WorkingCopy; any other root type
        // throws ClassCastException.
        final WorkingCopy root = (WorkingCopy)NodeUtil.findRoot(node);
        final TreeExpansionTask cleanup = new TreeExpansionTask(root, tree, null, pathFilter);
        return new ChainedOperation(node, pathFilter, revision, env, context, cleanup);
    }

    private ChainedOperation(final SvnNode startNode, final RefreshState pathFilter, final Long revision, final ClientFactory env, final WindowContext context, final Runnable cleanup) {
        super(env, context);
        this.walker = RepositoryScanner.of(startNode);
        this.startNode = startNode;
        this.pathFilter = pathFilter;
        this.revision = revision;
        this.cleanup = cleanup;
    }

    public final void execute(final ClientFactory factory, final ProgressListener output, final ResultCallback resultCallback) throws SVNException {
        try {
            // A null filter makes findNext return null, so only the start node is scanned.
            // Example: start A, a filter matching A's child B and B's child C scans A, B and C,
            // then stops.
            for (SvnNode nodeToWork = this.startNode; nodeToWork != null; nodeToWork = findNext(nodeToWork, this.pathFilter)) {
                this.walker.scan(this.revision, Collections.singleton(nodeToWork), factory.authManager, output, resultCallback);
            }
        }
        finally {
            // Because this runs in finally, the cleanup also runs when a scan throws SVNException.
            if (this.cleanup != null) {
                this.cleanup.run();
            }
        }
    }

    private static SvnNode findNext(final SvnNode node, final RefreshState filterWalker) {
        if (filterWalker == null) {
            return null;
        }
        for (int i = 0; i < node.getCount(); ++i) {
            final SvnNode child = (SvnNode)node.selectIndex(i);
            // The first matching child in index order is taken, and later matching siblings are
            // never visited.
            if (filterWalker.relativeTo(child.getPath()) != null) {
                return child;
            }
        }
        return null;
    }
}
