/*
 * Adds a node's name to the svn:ignore property of its parent directory. addIgnore reads the
 * property at the WORKING revision, appends the name as one more line and writes the whole text
 * back. processNode then records the node as added and the parent as ignored in the ChangeTracker.
 * A node without a parent is skipped and nothing is recorded for it.
 */
package talvatra;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.wc.SVNRevision;

public final class IgnoreCommand extends NodeCommand {

    public static final void addIgnore(final LocalPath context,
        final ClientFactory clientFactory,
        final EntryHolder parent,
        final String ignoredPath,
        final TagResult handlerFactory,
        final ProgressListener progressListener) throws SVNException {
        final ChangeEntry currentIgnoreItem = PropertyFetcher.fetchProperty(parent,
            "svn:ignore",
            SVNRevision.WORKING,
            context,
            clientFactory,
            handlerFactory,
            progressListener);

        // When the property is absent, null is passed instead of a value, so the first ignored
        // name starts a new line list.
        final LineList lines = new LineList(currentIgnoreItem != null ? currentIgnoreItem.value : null);
        lines.addLine(ignoredPath);
        log.debug("Ignoring " + parent.path + " " + lines.toText());
        // The full joined text is written back, not just the new line, so any earlier entries of
        // the property are kept.
        PropertyEdit.apply(parent, new ChangeEntry("svn:ignore", lines.toText()),
            context,
            clientFactory,
            handlerFactory,
            progressListener);
    }

    public IgnoreCommand(final EntryHolder target) {
        super(target, "Ignoring {0}");
    }

    public final void processNode(final EntryHolder node,
        final LocalPath context,
        final ClientFactory clientFactory,
        final TagResult handlerFactory,
        final ChangeTracker recorder,
        final ProgressListener progressListener) throws SVNException {

        final EntryHolder parent = (EntryHolder)node.parent;
        // A root node has no parent directory to hold the property, so it is left alone.
        if (parent == null) {
            return;
        }
        addIgnore(context, clientFactory, parent, node.getName(), handlerFactory, progressListener);
        // These two marks run only after addIgnore returns, so an SVNException from it leaves the
        // tracker unchanged.
        recorder.markAdded(node.path);
        recorder.markIgnored(parent.path);
    }
}
