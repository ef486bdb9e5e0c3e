package talvatra;

import java.util.List;

/**
 * The changed files of a change report, LogTarget objects.
 */
public final class ChangeSet {
  private final List items;

  public ChangeSet(List items) {
    Preconditions.checkNotNull(items);
    this.items = items;
  }

  public final List getItems() {
    return items;
  }
}
