/*
 * Static helpers for walking the EntryHolder tree. They collect items, find the holder for a path
 * or the item for a name, and find the root of a working copy or external. Other helpers map
 * entries to their paths or to local files.
 */
package talvatra;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class NodeUtils {

  public static void collectNodes(EntryHolder root, List result, boolean includeSubProjects) {
    // Items 0 to getIndex()-1 are read, and a holder's own items come before its subprojects', so
    // a root with items a and b and a child with c yields [a, b, c].
    for (int i = 0; i < root.getIndex(); i++) {
      result.add(root.getItemAt(i));
    }

    if (includeSubProjects) {
      for (Iterator iterator = root.getChildren().iterator(); iterator.hasNext();) {
        final EntryHolder node = (EntryHolder) iterator.next();
        collectNodes(node, result, includeSubProjects);
      }
    }
  }

  public static EntryHolder findNode(final EntryHolder root, final RefreshState path) {
    final RefreshState relativePath = path.relativeTo(root.path);
    // A null relative path means path lies outside this holder, so the whole subtree is skipped.
    if (relativePath == null)
      return null;

    if (relativePath.isRoot())
      return root;

    // Depth-first over the children; the first holder that matches wins.
    for (Iterator iterator = root.getChildren().iterator(); iterator.hasNext();) {
      final EntryHolder node = (EntryHolder) iterator.next();
      final EntryHolder result = findNode(node, path);
      if (result != null) {
        return result;
      }
    }
    return null;
  }

  public static WorkingCopyNode findItem(final EntryHolder root, final RelativeName uri) {
    // Finds the holder of the item's parent path first, then scans only that holder's items for an
    // exact target match.
    final EntryHolder node = findNode(root, uri.getParent());
    if (node == null)
      return null;

    for (int i = 0; i < node.getIndex(); i++) {
      final WorkingCopyNode sbnode = (WorkingCopyNode) node.getItemAt(i);
      if (sbnode.target.equals(uri))
        return sbnode;
    }

    return null;
  }

  public static String stripPrefix(final RepositoryPath href) {
    // Drops the first character, so "/trunk/a" becomes "trunk/a"; an empty path throws.
    return href.path.substring(1);
  }

  public static List resolveAll(final LocalPath resolver, final Collection items) {
    final List files = new ArrayList();

    for (Iterator iterator = items.iterator(); iterator.hasNext();) {
      final StatusEntry adapter = (StatusEntry) iterator.next();
      files.add(resolver.fileOf(adapter.path));
    }

    return files;
  }

  public static EntryHolder findRoot(final StatusEntry adapter) {
    // A working-copy item starts from its parent holder; any other adapter is cast to EntryHolder
    // and starts from itself.
    EntryHolder node = adapter.isWorkingCopy()
      ? adapter.parent
      : (EntryHolder) adapter;

    // Climbs until the top or the first external holder, so an external is treated as its own
    // root.
    while (node.parent != null && !node.external) {
      node = (EntryHolder) node.parent;
    }

    return node;
  }

  /**
   * Finds the deepest holder containing all the given entries by searching for their paths' common
   * ancestor.
   */
  public static EntryHolder findNodeFor(EntryHolder node, Collection statusAdapters) {
    final List uris = new ArrayList();
    for (Iterator iterator = statusAdapters.iterator(); iterator.hasNext();) {
      final StatusEntry adapter = (StatusEntry) iterator.next();
      uris.add(adapter.path);
    }
    return NodeUtils.findNode(node, PathUtils.commonAncestor(uris));
  }

  public static List getKeys(final List entries) {
    final List result = new ArrayList();
    for (Iterator iterator = entries.iterator(); iterator.hasNext();) {
      final StatusEntry entry = (StatusEntry) iterator.next();
      result.add(entry.path);
    }
    return result;
  }

}
