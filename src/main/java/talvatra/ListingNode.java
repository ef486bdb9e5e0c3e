package talvatra;

import java.util.List;

/**
 * A file row of the change tree: one changed file under the node of its directory.
 */
public final class ListingNode implements FileEntry {
  public final TreeNode3 source;
  public final LogTarget name;
  private final DocumentCache documentCache;

  public ListingNode(TreeNode3 source, LogTarget name, DocumentCache documentCache) {
    this.source = source;
    this.name = name;
    this.documentCache = documentCache;
  }

  /**
   * The bindings of the file's differences.
   */
  public final List getItems() {
    return ItemBinding.listFor(name, documentCache);
  }
}
