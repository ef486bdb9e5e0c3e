package talvatra;

/**
 * Sorts and labels rows by the sort key and label of their lock status. Every row must be a
 * WorkingCopyNode.
 */
public final class RevisionColumnComparator extends AbstractLabelProvider
{
  public RevisionColumnComparator() {
    super(ColumnTitles.getLockTitle());
  }

  public final int compare(Object entry1, Object entry2, boolean descending) {
    WorkingCopyNode firstNode = (WorkingCopyNode) entry1;
    WorkingCopyNode secondNode = (WorkingCopyNode) entry2;
    // The descending flag reverses the long comparison of the two parent sort keys.
    return Comparators.compareIntDirectional(Comparators.compareLongs(firstNode.lock.sortKey, secondNode.lock.sortKey), descending);
  }

  public final String formatValue(Object resource) {
    WorkingCopyNode workingCopyNode = (WorkingCopyNode) resource;
    return workingCopyNode.lock.label;
  }
}
