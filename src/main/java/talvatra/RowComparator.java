package talvatra;

/**
 * Places a search key against the nodes of an OrderedTree.
 */
public interface RowComparator {

  /**
   * Negative when the key lies before the node, positive when after it, zero when it matches.
   */
  public abstract int compare(IndexedNode node);
}
