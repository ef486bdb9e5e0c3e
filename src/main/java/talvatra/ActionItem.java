/*
 * Menu action that opens the server settings dialog for the main frame's workspace and passes
 * along the current project's repository location. It is enabled exactly while the profile
 * registry's shared flag is clear.
 */
package talvatra;

public final class ActionItem extends AppAction implements BooleanModelListener {

  private final MainFrame frame;

  public ActionItem(MainFrame frame) {
    Preconditions.checkNotNull(frame);
    this.frame = frame;
    this.setName(ServerSettingsTexts.name());
    this.setDescription(ServerSettingsTexts.description());
    BooleanModel notifier = ProfileRegistry.getInstance().notifier;
    notifier.addListener(this);
    // Sets the starting state from the flag, since onToggled only reports later changes.
    this.setEnabled(!notifier.isSet());
  }

  public final void perform() {
    ServerSettingsDialog.showDialog(this.frame.treeController.workspace, this.getCurrentRepository(), this.frame.windowContext);
  }

  public final void onToggled(BooleanModel model, boolean value) {
    this.setEnabled(!value);
  }

  private RepositoryProfile getCurrentRepository() {
    MainWindowController controller;
    // Returns null when the tree controller or its project context is missing.
    if((controller = this.frame.treeController) != null && controller.projectContext != null) {
      return RepositoryUtil.getRepositoryLocation(controller.projectContext);
    }

    return null;
  }
}
