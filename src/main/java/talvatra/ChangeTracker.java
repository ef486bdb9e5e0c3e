/*
 * Collects per-path change state from Subversion events. Explicit entries are marked added,
 * modified or ignored, and each explicit put also creates an implicit entry for the immediate
 * parent if none exists. covers answers whether a path, or one of its ancestors, is recorded as
 * changed. getSorted returns a pruned list in comparator order, and mergeFrom replays that list
 * into another tracker.
 */
package talvatra;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.tmatesoft.svn.core.wc.ISVNEventHandler;

public final class ChangeTracker {

  // Static

  public static final ISVNEventHandler createEventHandler(final ChangeTracker tracker, final LocalPath root) {
    return new SvnEventHandler(tracker, root);
  }

  // Data members

  private final Map entries = new HashMap();

  // Public

  public final List getSorted() {
    List sorted = new ArrayList(entries.values());
    Collections.sort(sorted, new DirectoryFirstComparator());
    List result = new ArrayList();
    for (int i = 0; i < sorted.size(); i++) {
      if (i != 0) {
        PathStatus last = (PathStatus)result.get(result.size() - 1);
        PathStatus current = (PathStatus)sorted.get(i);
        // Last is added and current path is below -> skip current
        if (last.added && (current.path.relativeTo(last.path) != null)) {
          continue;
        }
        // Same path -> skip current
        if (current.path.equals(last.path)) {
          Preconditions.check(!current.added);
          continue;
        }
      }
      result.add(sorted.get(i));
    }
    return result;
  }

  public final boolean isEmpty() {
    return entries.isEmpty();
  }

  public final boolean covers(RefreshState path, boolean wantAdded, boolean wantModified) {
    // Check exact match
    PathStatus entry = (PathStatus)entries.get(path);
    if (entry != null) {
      // For the exact entry, wantAdded false is enough as long as the entry is not implicit.
      // Ancestors ignore wantAdded and need added, or modified when wantModified is set.
      if (!entry.implicit && (!wantAdded || entry.added || (entry.modified && wantModified))) {
        return true;
      }
    }
    // Check ancestors
    List ancestors = PathUtils.ancestorChain(path);
    for (Iterator i = ancestors.iterator(); i.hasNext();) {
      RefreshState current = (RefreshState)i.next();
      entry = (PathStatus)entries.get(current);
      if (entry != null) {
        if (!entry.implicit && (entry.added || (entry.modified && wantModified))) {
          return true;
        }
      }
    }
    return false;
  }

  // Mutators

  public final void markAdded(RefreshState path) {
    put(new PathStatus(path, true, true, false));
  }

  public final void markModified(RefreshState path) {
    PathStatus entry = (PathStatus)entries.get(path);
    if (entry != null) {
      // An added entry is not downgraded to modified.
      if (entry.added) {
        return;
      }
    }
    put(new PathStatus(path, false, true, false));
  }

  public final void markIgnored(RefreshState path) {
    PathStatus entry = (PathStatus)entries.get(path);
    if (entry != null) {
      // Only a missing or implicit entry is replaced, so an explicit added or modified mark wins
      // over ignore.
      if (!entry.implicit) {
        return;
      }
    }
    put(new PathStatus(path, false, false, false));
  }

  public final void mergeFrom(ChangeTracker other) {
    // Replays the pruned list, so descendants of added entries in other are not copied. Each put
    // may overwrite an existing entry here.
    for (Iterator i = other.getSorted().iterator(); i.hasNext();) {
      PathStatus entry = (PathStatus)i.next();
      put(entry);
    }
  }

  // Private

  private void put(PathStatus entry) {
    // Put entry
    entries.put(entry.path, entry);
    // The entry above replaces any existing one unconditionally. Only one parent level is filled:
    // putting a/b/c adds implicit a/b but not a, and implicit entries add no parents.
    RefreshState parent = entry.path.getParent();
    if (parent != null) {
      // Create implicit parent if not present
      if (entries.get(parent) == null) {
        if (!entry.implicit) {
          entries.put(parent, new PathStatus(parent, false, false, true));
        }
      }
    }
  }
}
