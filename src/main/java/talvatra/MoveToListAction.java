package talvatra;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Moves the selected items of one list to the end of another, in their order in the first list.
 */
public final class MoveToListAction extends VersionedAction {
  private final ObservableList from;
  private final ObservableList to;

  public MoveToListAction(String name, ObservableList from, ObservableList to) {
    Preconditions.checkNotNull(from);
    Preconditions.checkNotNull(to);
    this.from = from;
    this.to = to;
    setName(name);
  }

  public final boolean perform(TableSelectionTracker selection) {
    return selection.hasSelection();
  }

  public final void performOnContext() {
    List moved = new ArrayList(from);
    moved.retainAll(getVersionedItem().getSelectedObjects());
    from.removeAll(moved);
    to.addAll(moved);
  }
}
