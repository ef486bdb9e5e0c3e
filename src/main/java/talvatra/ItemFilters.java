/*
 * Static helpers over working-copy nodes. One collects the nodes whose update info is the given
 * status object. The other builds a node's repository URL from its parent holder's URL plus the
 * node's file name.
 */
package talvatra;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class ItemFilters
{
    public static final Set filterByType(Collection items, FileStatus compareType)
    {
        Set matches = new HashSet();
        for (Iterator i = items.iterator(); i.hasNext(); )
        {
            WorkingCopyNode item;
            // The comparison is by reference, so only that exact FileStatus object matches. Every
            // element must be a WorkingCopyNode or the cast throws. The result is a HashSet, so
            // input order is lost.
            if ((item = (WorkingCopyNode)i.next()).updateInfo == compareType)
            {
                matches.add(item);
            }
        }
        return matches;
    }

    public static final RepositoryUrl getOwnerEntry(WorkingCopyNode node)
    {
        EntryHolder holder = (EntryHolder)node.parent;
        RepositoryUrl owner;

        // Null when the holder has no repository URL. node.parent must be an EntryHolder.
        if ((owner = holder.url) == null)
        {
            return null;
        }

        // The file name becomes a path relative to RefreshState.ROOT, which is appended to the
        // holder's URL.
        return owner.appendPath(RelativeName.create(RefreshState.ROOT, node.target.getName()));
    }
}
