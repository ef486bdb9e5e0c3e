package talvatra;

/**
 * Moves the one selected item of a list down by one place.
 */
public final class MoveDownAction extends VersionedAction {
  private final ObservableList list;

  public MoveDownAction(ObservableList list) {
    Preconditions.checkNotNull(list);
    this.list = list;
    setName(DialogStrings.getMoveDownLabel());
  }

  /**
   * Enabled for a single selected item that is not the last.
   */
  public final boolean perform(TableSelectionTracker selection) {
    Object item = selection.getSelectedObject();
    return item != null && list.indexOf(item) < list.size() - 1;
  }

  public final void performOnContext() {
    Object item = getVersionedItem().getSelectedObject();
    int index = list.indexOf(item);
    list.updates.beginUpdate();
    try {
      list.remove(index);
      list.add(index + 1, item);
    } finally {
      list.updates.endUpdate();
    }
  }
}
