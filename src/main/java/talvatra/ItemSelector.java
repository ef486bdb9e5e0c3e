/*
 * select expands the chosen entries into working-copy nodes and keeps only those whose parent
 * status is visible or UNVERSIONED. It then passes them to RenameDetector, which yields weighted
 * pairs. pickBestPairs keeps only pairs weighted 0.5 or more, and at most one pair per first entry
 * and per second entry, favouring the larger distance.
 */
package talvatra;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.tmatesoft.svn.core.SVNException;

public final class ItemSelector {

  private final Set items;
  private final LocalPath context;
  private final ClientFactory clientFactory;
  private final boolean includeChildren;

  public ItemSelector(final LocalPath context, final ClientFactory clientFactory, final Set items,
                                final boolean includeChildren) {
    this.context = context;
    this.clientFactory = clientFactory;

    // Copied into a new HashSet, so later changes to the caller's set do not affect this selector.
    this.items = new HashSet(items);
    this.includeChildren = includeChildren;
  }

  public final Set select(final ProgressListener progress, final ResultCallback callback) throws SVNException {
    final Set observedEntries = expandAndFilter(items, includeChildren);
    final Set renamedAndCopiedEntries = RenameDetector.detect(observedEntries, context, clientFactory, progress, callback);
    return pickBestPairs(renamedAndCopiedEntries);
  }

  private static Set expandAndFilter(final Set items, final boolean includeChildren) {
    final Set result = new HashSet();

    for (Iterator iterator = items.iterator(); iterator.hasNext();) {
      final StatusEntry entry = (StatusEntry)iterator.next();

      // Working-copy entries are kept as they are. Other entries are expanded into their nodes
      // when includeChildren is set, and dropped when it is not.
      if (entry.isWorkingCopy()) {
        result.add(entry);
      }
      else if (includeChildren) {
        final List nodes = new ArrayList();
        NodeUtils.collectNodes((EntryHolder) entry, nodes, true);
        result.addAll(nodes);
      }
    }

    // Keep only entries that are visible or unversioned

    for (Iterator iterator = result.iterator(); iterator.hasNext();) {
      // Each element is cast to WorkingCopyNode; the status checked is its parent's, not its own.
      final EntryHolder holder = (EntryHolder)((WorkingCopyNode)iterator.next()).parent;
      if (!holder.status.visible && holder.status != NodeStatus.UNVERSIONED) {
        iterator.remove();
      }
    }

    return result;
  }

  private static Set pickBestPairs(final Set set) {

    //
    // Best pair found so far for each first and each second entry
    //

    final Map byFirst = new HashMap();
    final Map bySecond = new HashMap();

    for (Iterator iterator = set.iterator(); iterator.hasNext();) {
      final WeightedPair pair = (WeightedPair)iterator.next();

      // Don't add pairs with low probability of a rename relation
      if (pair.distance < 0.5) {
        continue;
      }

      final StatusEntry first = pair.first;
      final StatusEntry second = pair.second;

      final WeightedPair pairA = (WeightedPair)byFirst.get(first);
      final WeightedPair pairB = (WeightedPair)bySecond.get(second);

      // Pick the stronger of the pairs already chosen for either entry
      WeightedPair pairWithMinDistance = pairA;
      if (pairA == null) {
        pairWithMinDistance = pairB;
      }
      else if (pairB != null && pairB.distance > pairWithMinDistance.distance) {
        pairWithMinDistance = pairB;
      }

      if (pairWithMinDistance == null || pair.distance > pairWithMinDistance.distance) {
        // Both displaced pairs are removed from both maps, so the two maps stay in step and no
        // entry belongs to two kept pairs.
        if (pairA != null) {
          byFirst.remove(pairA.first);
          bySecond.remove(pairA.second);
        }
        if (pairB != null) {
          byFirst.remove(pairB.first);
          bySecond.remove(pairB.second);
        }
        byFirst.put(first, pair);
        bySecond.put(second, pair);
      }
    }

    // Every kept pair is in both maps, so byFirst's values are the full result. When distances
    // tie, the pair seen first stays, which depends on the set's iteration order.
    return new HashSet(byFirst.values());
  }
}
