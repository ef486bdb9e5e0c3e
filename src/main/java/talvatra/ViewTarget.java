package talvatra;

/**
 * Opens a change report on a set of changes already collected.
 */
public final class ViewTarget implements ProjectFilter {
  private final ChangeSet changes;

  public ViewTarget(ChangeSet changes) {
    Preconditions.checkNotNull(changes);
    this.changes = changes;
  }

  public final ChangeSet getChanges() {
    return changes;
  }
}
