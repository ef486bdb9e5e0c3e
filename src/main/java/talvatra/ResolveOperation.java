/*
 * Node command that calls the working copy client's doResolve on each node's local file. The base
 * class is given the root node and a progress message pattern whose {0} is filled per node.
 */
package talvatra;

import java.io.File;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.wc.SVNWCClient;

/**
 * Marks node conflicts as resolved.
 *
 *
 */
public final class ResolveOperation extends NodeCommand
{
    private final boolean markResolved;


    public ResolveOperation(EntryHolder a_rootNode, boolean a_markResolved)
    {
        super(a_rootNode, "Resolving {0}");
        markResolved = a_markResolved;
    }


    public final void processNode(EntryHolder a_node, LocalPath a_context, ClientFactory a_clientFactory, TagResult a_eventHandler, ChangeTracker a_handler, ProgressListener a_listener)
            throws SVNException
    {
        String name = a_node.getName();
        log.debug("MarkResolved " + name);

        // The client reports its events through the handler created for this node's progress
        // listener.
        SVNWCClient client = a_clientFactory.createWCClient(a_eventHandler.createEventHandler(a_listener, false));

        File file = a_context.fileOf(a_node.path);
        // The flag given at construction is passed straight through as doResolve's second
        // argument.
        client.doResolve(file, markResolved);
    }
}
