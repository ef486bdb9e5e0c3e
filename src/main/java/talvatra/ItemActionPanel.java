/*
 * An action with the move-up label and icon that works on the MoveItemPanel it was built with.
 * perform only asks whether the panel can move up, and performOnContext asks the panel to move.
 */
package talvatra;

/**
 * The action used move an item up.
 */
public final class ItemActionPanel extends ContextualAction {
  public ItemActionPanel(MoveItemPanel panel) {
    super(panel);

    this.setName(DialogStrings.getMoveUpLabel());
    this.setIcon(ListPanelBase.MOVE_UP_ICON);
  }

  public final boolean perform(TableSelectionTracker selectionTracker) {
    MoveItemPanel panel = (MoveItemPanel) this.context;
    return panel.canMoveUp();
  }

  public final void performOnContext() {
    MoveItemPanel panel = (MoveItemPanel) this.context;
    panel.moveUp();
  }
}
