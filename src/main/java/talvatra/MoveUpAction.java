package talvatra;

/**
 * Moves the one selected item of a list up by one place.
 */
public final class MoveUpAction extends VersionedAction {
  private final ObservableList list;

  public MoveUpAction(ObservableList list) {
    Preconditions.checkNotNull(list);
    this.list = list;
    setName(DialogStrings.getMoveUpLabel());
  }

  /**
   * Enabled for a single selected item that is not the first.
   */
  public final boolean perform(TableSelectionTracker selection) {
    return list.indexOf(selection.getSelectedObject()) > 0;
  }

  public final void performOnContext() {
    Object item = getVersionedItem().getSelectedObject();
    int index = list.indexOf(item);
    list.updates.beginUpdate();
    try {
      list.remove(index);
      list.add(index - 1, item);
    } finally {
      list.updates.endUpdate();
    }
  }
}
