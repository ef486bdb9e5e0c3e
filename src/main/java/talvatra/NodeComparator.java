package talvatra;

/**
 * Sorts listing rows by their working-copy entry using the delegate. Rows without an entry are
 * grouped at one end.
 */
public final class NodeComparator extends AbstractLabelProvider {

  private final ObjectLabeler delegate;

  public NodeComparator(ObjectLabeler delegate) {
    super(delegate.getTitle());

    this.delegate = delegate;
  }

  /**
   * A versioned/unversioned pair yields 1 or -1 depending on secondarySort. Two unversioned rows
   * tie at 0 and are not ordered further.
   */
  @Override
  public int compare(Object a, Object b, boolean secondarySort) {
    ListingNode aRow = (ListingNode)a;
    ListingNode bRow = (ListingNode)b;

    // Assumes every row's name.range is a RevisionRange; anything else fails the cast.
    RevisionRange aChange = (RevisionRange)aRow.name.range;
    RevisionRange bChange = (RevisionRange)bRow.name.range;
    WorkingCopyNode aWorkingCopy = aChange.entry;
    WorkingCopyNode bWorkingCopy = bChange.entry;

    if (aWorkingCopy == null) {
      if (bWorkingCopy == null) {
        // Both unversioned.
        return 0;
      }
      else {
        // Keep a before b. Unversioned objects are shown on bottom,
        // (or on top, depending on sort order).
        return secondarySort ? 1 : -1;
      }
    }
    else {
      if (bWorkingCopy == null) {
        // Keep b before a. Unversioned objects are shown on bottom,
        // (or on top, depending on sorting order).
        return secondarySort ? -1 : 1;
      }
      else {
        // The general case: Both are versioned. Use the delegate comparator as primary sort.
        return delegate.compare(aWorkingCopy, bWorkingCopy, secondarySort);
      }
    }
  }

  @Override
  public String formatValue(Object o) {
    ListingNode aRow = (ListingNode)o;
    RevisionRange aChange = (RevisionRange)aRow.name.range;
    WorkingCopyNode aWorkingCopy = aChange.entry;

    if (aWorkingCopy == null) {
      return null;
    }
    else {
      return delegate.label(aWorkingCopy);
    }
  }

}
