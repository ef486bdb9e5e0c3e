package talvatra;

public final class RevisionSortKey extends LongColumnRenderer {

  public RevisionSortKey() {
    super(ColumnLabels.revisionLabel());
  }

  /**
   * Values must be LogEntry4. Any other type fails the cast, and null throws.
   */
  public final long toLong(Object value) {
    return ((LogEntry4) value).revision;
  }

}
