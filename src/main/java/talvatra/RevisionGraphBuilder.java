/*
 * Turns log entries into LogEntryInfo records for a revision graph. The entries are sorted,
 * reversed and walked in that order while a current root URL is tracked. For each entry, the
 * changed paths under the root are indexed by relative path and built into a LogNode tree:
 * directories and the root become nodes, and other paths are attached as properties of their
 * parent node. When the entry's URL mapping has a mapping for the root, its URL and revision are
 * recorded and that URL becomes the root for the entries that follow.
 */
package talvatra;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class RevisionGraphBuilder {

  public static List buildNodes(List list, RepositoryUrl root) {
    // The copy is sorted, so the caller's list is left untouched.
    List logEntries = new ArrayList(list);
    Collections.sort(logEntries, new LogEntryDataComparator());
    // Entries are processed in reverse LogEntryDataComparator order. A root switch found in one entry
    // applies to all entries processed after it.
    Collections.reverse(logEntries);

    List resultList = new ArrayList();

    for (Iterator i = logEntries.iterator(); i.hasNext();) {
      LogEntryData logEntry = (LogEntryData)i.next();
      List changedPaths = logEntry.getChangedPaths();
      UrlMapping mapping = new UrlMapping(changedPaths);
      LogNode logNode = computeRoot(changedPaths, root, logEntry.revision, mapping);

      // A mapping for the root supplies the parent root URL and revision stored in the record;
      // without one they are null and -1.
      TimestampedNode mappedRoot = mapping.findMapping(root);
      RepositoryUrl parentRoot = mappedRoot != null ? mappedRoot.node : null;
      long parentRevision = mappedRoot != null ? mappedRoot.timestamp : -1;

      LogEntryInfo sparseLogEntry = new LogEntryInfo(logEntry.author, logEntry.date, logEntry.message,
                                                     logEntry.revision, changedPaths.size(), logNode, root,
                                                     parentRoot, parentRevision);
      // The root changes only after the record is built, so this entry still reports the old root
      // and only later entries use the new one.
      if (parentRoot != null) {
        root = parentRoot;
      }
      resultList.add(sparseLogEntry);
    }

    return resultList;
  }

  private static LogNode computeRoot(List list, RepositoryUrl root, long revision, UrlMapping mapping) {
    // Only paths inside root are indexed, so the tree covers just that part of the repository.
    IndexedPairs treeNodes = indexByKey(list, root);
    // Nodes built so far, keyed by relative path and shared with computeNode so that each path is
    // built once; the root is read from it at the end and is null when no changed path lies under
    // root.
    Map map = new HashMap();
    for (Iterator i = treeNodes.values().iterator(); i.hasNext();) {
      RevisionPair treeNode = (RevisionPair)i.next();

      // The pair's relative path is fetched back from the index and must be present.
      RefreshState nodePath = (RefreshState)treeNodes.lookup(treeNode);
      Preconditions.checkNotNull(nodePath);
      if (treeNode.mergeInfo == NodeKind.DIRECTORY || nodePath.isRoot()) {
        // Directories and the root become tree nodes; other entries become properties of their parent
        computeNode(map, nodePath, treeNodes, root, revision, mapping);
        continue;
      }

      // A non-directory path is not a node itself. Its parent node is computed, along with any
      // missing ancestors, and the path is attached to it as a property; a change to trunk/a/f.txt
      // makes nodes for the root, trunk and trunk/a and puts f.txt on trunk/a.
      RefreshState identifier = nodePath.getParent();
      LogNode parent = computeNode(map, identifier, treeNodes, root, revision, mapping);
      CommitInfo property =
        new CommitInfo(parent, RelativeName.create(nodePath.getParent(), nodePath.getName()),
                           treeNode.path, treeNode.fromRange, treeNode.fromRevision,
                           mapping.getMappedUrl(treeNode.fromRange),
                           mapping.getMappedRevision(treeNode.fromRange));
      parent.addProperty(property);
    }

    // Locate the root node
    return (LogNode)map.get(RefreshState.ROOT);
  }

  /**
   * Returns the node for identifier, creating it and, recursively, every missing ancestor up to
   * the root; each new child is linked into its parent and memoized in map.
   */
  private static LogNode computeNode(Map map, RefreshState identifier, Map treeNodes,
                                     RepositoryUrl root, long baseRevision, UrlMapping mapping) {
    // Try to locate the node that was already computed
    LogNode logNode = (LogNode)map.get(identifier);
    if (logNode != null) {
      // The node was already computed, return it
      return logNode;
    }

    RevisionPair pair = (RevisionPair)treeNodes.get(identifier);
    // A path that has a pair takes its revision and URL from it; an ancestor that only contains
    // changes falls back to the entry revision and the root URL plus the relative path.
    long revision = pair != null ? pair.fromRevision : baseRevision;

    // Use the URL of the pair if available, otherwise calculate the URL
    RepositoryUrl nodeUrl = pair != null ? pair.fromRange : root.appendPath(identifier);
    RepositoryUrl mappedUrl = mapping.getMappedUrl(nodeUrl);
    long mappedRevision = mapping.getMappedRevision(nodeUrl);
    // The root ends the recursion; its path is null when no pair exists for the root itself.
    if (identifier.isRoot()) {
      LogNode rootNode = LogNode.createRoot(pair != null ? pair.path : null, nodeUrl, revision, mappedUrl, mappedRevision);
      map.put(identifier, rootNode);
      return rootNode;
    }

    // Get recursively the parent node
    RefreshState parentIdentifier = identifier.getParent();
    // The parent is built with baseRevision rather than this pair's revision, so a plain ancestor
    // gets the entry revision.
    LogNode parent = computeNode(map, parentIdentifier, treeNodes, root, baseRevision, mapping);

    LogNode child;
    if (pair != null) {
      // Use the action descriptive child constructor
      child = LogNode.createChild(parent, identifier, pair.path, pair.fromRange, pair.fromRevision, mappedUrl, mappedRevision);
    }
    else {
      // Use the simple child constructor
      child = LogNode.createSimpleChild(parent, identifier, root, baseRevision);
    }

    // Memoized before returning, so a sibling that asks for the same identifier reuses this node
    // instead of adding a second child.
    map.put(identifier, child);
    parent.addChild(child);

    return child;
  }

  private static IndexedPairs indexByKey(List changedPaths, RepositoryUrl root) {
    IndexedPairs treeNodes = new IndexedPairs();
    for (Iterator i = changedPaths.iterator(); i.hasNext();) {
      RevisionPair changedPath = (RevisionPair)i.next();
      // relativeTo yields null for paths outside root, and those are skipped.
      RefreshState path = changedPath.fromRange.path.relativeTo(root.path);
      if (path == null) {
        continue;
      }

      treeNodes.put(path, changedPath);
    }

    return treeNodes;
  }

}
