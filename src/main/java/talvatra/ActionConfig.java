package talvatra;

/**
 * Closes the project open in the window; the window itself stays.
 */
public final class ActionConfig extends TypedAction {

  public ActionConfig() {
    setName(CloseProjectStrings.getName());
    setDescription(CloseProjectStrings.getDescription());
  }

  public final boolean acceptItem(MainFrame frame) {
    return frame.getCurrentItem() != null;
  }

  public final void processItem(MainFrame frame) {
    frame.open(null);
    frame.showState(null);
    // No task runs, so the actions that need a project check again here.
    frame.treeBundle.shortcuts.fireChanged();
  }
}
