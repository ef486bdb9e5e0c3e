/*
 * Move-down action on a MoveItemPanel.
 */
package talvatra;

public final class ProjectNodeAction extends ContextualAction {
  public ProjectNodeAction(MoveItemPanel panel) {
    super(panel);
    setName(DialogStrings.getMoveDownLabel());
    setIcon(ActionIcons.MOVE_DOWN);
  }

  /**
   * Reports only whether the panel can move down; the move itself happens in performOnContext.
   */
  public final boolean perform(TableSelectionTracker selection) {
    return ((MoveItemPanel)context).canMoveDown();
  }

  public final void performOnContext() {
    ((MoveItemPanel)context).moveDown();
  }
}
