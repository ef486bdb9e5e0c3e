package talvatra;

import java.util.List;

/**
 * A file row of the change tree: one changed file under the node of its directory.
 */
public final class ListingNode implements FileEntry {
  public final DirectoryNode source;
  public final LogTarget name;
  private final DocumentCache documentCache;

  public ListingNode(DirectoryNode source, LogTarget name, DocumentCache documentCache) {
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
