/*
 * Holds the lines one command added and removed. Each factory puts a single line on one side and
 * the shared empty list on the other.
 */
package talvatra;

import java.util.Collections;
import java.util.List;

/**
 * The lines one command added and removed, with the command.
 */
public final class ChangeListBuilder {
  private final List added;
  private final List removed;
  public final CommandBase context;

  public static final ChangeListBuilder ofAdded(TextLine line, CommandBase context) {
    // Both lists come from Collections, so they cannot be modified, and callers of getAdded or
    // getRemoved must not try to change them.
    return new ChangeListBuilder(Collections.singletonList(line), Collections.EMPTY_LIST, context);
  }

  public static final ChangeListBuilder ofRemoved(TextLine line, CommandBase context) {
    return new ChangeListBuilder(Collections.EMPTY_LIST, Collections.singletonList(line), context);
  }

  private ChangeListBuilder(List added, List removed, CommandBase context) {
    this.added = added;
    this.removed = removed;
    this.context = context;
  }

  public final List getAdded() {
    return added;
  }

  public final List getRemoved() {
    return removed;
  }
}
