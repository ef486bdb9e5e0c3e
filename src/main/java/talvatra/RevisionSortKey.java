package talvatra;

public final class RevisionSortKey extends LongColumnRenderer {

  public RevisionSortKey() {
    super(ColumnLabels.revisionLabel());
  }

  /**
   * Values must be LogRevision. Any other type fails the cast, and null throws.
   */
  public final long toLong(Object value) {
    return ((LogRevision) value).revision;
  }

}
