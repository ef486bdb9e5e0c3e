package talvatra;

/**
 * One changed file of a change report: its revisions, the kind of change and its line counts.
 */
public final class LogTarget {
  public final RevisionRange range;
  private final ChangeType kind;
  public final DiffStatistics stats;

  public LogTarget(RevisionRange range, ChangeType kind, DiffStatistics stats) {
    Preconditions.checkNotNull(range);
    Preconditions.checkNotNull(kind);
    this.range = range;
    this.kind = kind;
    this.stats = stats;
  }

  public final RelativeName getRoot() {
    return range.target;
  }

  public final ChangeType getKind() {
    return kind;
  }
}
