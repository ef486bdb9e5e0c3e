/*
 * Computes change totals for a directory node by adding each subdirectory's own totals to the
 * statistics of the node's listing entries. The node is marked MODIFIED when it has listing
 * entries of its own and INHERITED_MODIFIED when every count comes from subdirectories.
 */
package talvatra;

public final class ChangeTotals {
  public final NodeStatus kind;
  
  private final int added;
  
  public final int removed;
  
  public static final ChangeTotals summarize(DirectoryNode node) {
    int countAdded = 0;
    int countRemoved = 0;
    // For example, two subdirectories with totals (3,1) and (2,4) and no listing entries give
    // (5,5) marked INHERITED_MODIFIED.
    for (int i = 0; i < node.getCount(); i++) {
      ChangeTotals p = ((DirectoryNode)node.selectIndex(i)).getIndex2();
      countAdded += p.added;
      countRemoved += p.removed;
    } 
    for (int index = 0; index < node.getIndex(); index++) {
      ListingNode lp = (ListingNode)node.getItemAt(index);
      DiffStatistics stats = lp.name.stats;
      // added sums each entry's fileCount, and removed sums its changedLineCount.
      int fd = stats.fileCount;
      int cf = stats.changedLineCount;
      countAdded += fd;
      countRemoved += cf;
    } 
    NodeStatus s;
    if (node.getIndex() > 0) {
      s = NodeStatus.MODIFIED;
    } else {
      s = NodeStatus.INHERITED_MODIFIED;
    } 
    return new ChangeTotals(s, countAdded, countRemoved);
  }
  
  private ChangeTotals(NodeStatus stat, int countAdded, int countRemoved) {
    this.kind = stat;
    this.added = countAdded;
    this.removed = countRemoved;
  }
}
