package talvatra;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Filters a node's children by status and keeps their order. The argument must be an EntryHolder,
 * or the cast throws ClassCastException.
 */
public final class ContentNodeFilter implements ChildProvider
{
  public final List getChildren(final RowNavigator p_childAdapters)
  {
    final EntryHolder splitAdapter = (EntryHolder)p_childAdapters;
    // Sized from getCount, the upper bound on how many children can pass.
    final List filteredAdapters = new ArrayList(p_childAdapters.getCount());

    for (Iterator it = splitAdapter.getChildren().iterator(); it.hasNext();)
    {
      final EntryHolder childAdapter = (EntryHolder)it.next();

      final NodeStatus status;

      // Seven statuses are kept. Any other status, including null, drops the child.
      if ((status = childAdapter.status) == NodeStatus.ADDED ||
        status == NodeStatus.CONFLICT ||
        status == NodeStatus.COPIED ||
        status == NodeStatus.HISTORY_SCHEDULED ||
        status == NodeStatus.INHERITED_MODIFIED ||
        status == NodeStatus.MODIFIED ||
        status == NodeStatus.UNCHANGED)
      {
        filteredAdapters.add(childAdapter);
      }
    }

    return filteredAdapters;
  }
}
