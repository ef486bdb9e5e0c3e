/*
 * Works out a NodeKind for every changed path in a list of log entries and stores it in each
 * change's mergeInfo. Entries are handled in LogEntryDataComparator order, and one URL-to-kind map
 * carries over from entry to entry. For each entry, replaced URLs are first dropped from the map
 * and every URL is then given a kind. The kinds are written to the changes, and deleted URLs are
 * dropped. Each processed revision is recorded, so a mapped kind is only taken from revisions
 * already handled.
 */
package talvatra;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class EntryStatusMarker {
    public static final void mergeHistory(List entries) {
        ArrayList sorted = new ArrayList(entries);
        Collections.sort(sorted, new LogEntryDataComparator());
        HashMap kinds = new HashMap();
        HashSet revisions = new HashSet();
        Iterator iterator = sorted.iterator();

        while(iterator.hasNext()) {
            LogEntryData entry;
            List paths;
            removeReplaced(paths = (entry = (LogEntryData)iterator.next()).getChangedPaths(), kinds);
            markBranches(paths, kinds, revisions);
            applyStates((Collection)paths, (Map)kinds);
            removeDeleted(paths, kinds);
            // The revision is added after its own paths, so a path never takes its kind from a
            // mapping into the same entry.
            revisions.add(new Long(entry.revision));
        }

    }

    /**
     * A replaced path's earlier kind no longer holds, so it is removed before markBranches assigns
     * one again.
     */
    private static void removeReplaced(List paths, Map kinds) {
        Iterator iterator = paths.iterator();

        while(iterator.hasNext()) {
            RevisionPair change;
            if((change = (RevisionPair)iterator.next()).path == LogPathChangeType.REPLACED) {
                kinds.remove(change.fromRange);
            }
        }

    }

    private static void markBranches(List paths, Map kinds, Set revisions) {
        List sorted = new ArrayList(paths);
        Collections.sort(sorted, ReverseComparator.reversed(new CopySourceUrlComparator()));
        UrlMapping mapping = new UrlMapping(sorted);
        Set visited = new HashSet();
        Iterator iterator = sorted.iterator();

        while(iterator.hasNext()) {
            RevisionPair change = (RevisionPair)iterator.next();
            RepositoryUrl url = change.fromRange;
            // Every URL gets at least UNKNOWN. applyStates depends on this, because its
            // checkNotNull fails for a URL missing from the map.
            if(kinds.get(url) == null) {
                kinds.put(url, NodeKind.UNKNOWN);
            }

            RepositoryUrl mappedUrl;
            NodeKind mappedKind;
            // A kind is taken over only when the UrlMapping has a URL for it, the mapped revision
            // was already processed, and the mapped URL has a known kind.
            if(kinds.get(url) == NodeKind.UNKNOWN && (mappedUrl = mapping.getMappedUrl(url)) != null && revisions.contains(new Long(mapping.getMappedRevision(url))) && (mappedKind = (NodeKind)kinds.get(mappedUrl)) != null && mappedKind != NodeKind.UNKNOWN) {
                kinds.put(url, mappedKind);
            }

            if(kinds.get(url) != NodeKind.UNKNOWN) {
                continue;
            }

            // The parents of a path whose kind is still unknown are marked as directories.
            RepositoryUrl parent = change.fromRange;
            // Climbs until there is no parent, or until it reaches a parent already visited in
            // this call. This way each ancestor is set to DIRECTORY at most once per entry.
            while(parent.getParent() != null) {
                parent = parent.getParent();
                if(visited.contains(parent)) {
                    break;
                }

                visited.add(parent);
                kinds.get(parent);
                kinds.put(parent, NodeKind.DIRECTORY);
            }
        }
    }

    private static void applyStates(Collection paths, Map kinds) {
        Iterator iterator = paths.iterator();

        while(iterator.hasNext()) {
            RevisionPair change;
            NodeKind kind;
            // Fails if a change's URL has no kind; markBranches ensures that every URL has one.
            Preconditions.checkNotNull(kind = (NodeKind)kinds.get((change = (RevisionPair)iterator.next()).fromRange));
            change.mergeInfo = kind;
        }

    }

    /**
     * Runs after applyStates, so a deleted path still gets a kind for this entry, but later
     * entries no longer find it in the map.
     */
    private static void removeDeleted(List paths, Map kinds) {
        Iterator iterator = paths.iterator();

        while(iterator.hasNext()) {
            RevisionPair change;
            if((change = (RevisionPair)iterator.next()).path == LogPathChangeType.DELETED) {
                kinds.remove(change.fromRange);
            }
        }

    }
}
