/*
 * Base for operations that apply one per-item step to a fixed list of working-copy nodes. execute
 * walks the list through a ProgressIterator, so progress is reported while subclasses do the work
 * in visitItem.
 */
package talvatra;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.tmatesoft.svn.core.SVNException;

/**
 * Implements <code>Operation</code> by visiting all items in a list
 */
public abstract class ListIterationCommand implements Operation
{
    private final List items;
    private final String filterKey;


    /**
     * Creates a command iterating over the objects in <code>items</code>.
     */
    public ListIterationCommand(List items, String filterKey)
    {
        // Because the list is copied, later changes to the caller's list do not change which items
        // are visited.
        this.items = new ArrayList(items);
        this.filterKey = DialogStrings.appendSpacedEllipsis(filterKey);
    }


    public abstract void visitItem(WorkingCopyNode item, LocalPath path, ClientFactory clientFactory) throws SVNException;


    /**
     * The first SVNException thrown by visitItem stops the walk and leaves the remaining items
     * unvisited; resultCallback is not used.
     */
    public final void execute(LocalPath path, ClientFactory clientFactory, ProgressListener progressListener, ResultCallback resultCallback) throws SVNException
    {
        Iterator iterator = new ProgressIterator(items, progressListener, filterKey);

        while (iterator.hasNext())
        {
            visitItem((WorkingCopyNode) iterator.next(), path, clientFactory);
        }
    }
}
