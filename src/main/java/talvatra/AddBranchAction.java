/*
 * Adds a branch: performOnContext opens a BranchDialog, returns early unless the frame's window
 * context contains it, then builds a command for the location and runs it through UpdateRunner.
 */
package talvatra;

public final class AddBranchAction extends TagBranchAction {
  public AddBranchAction(MainFrame adv, ProjectSettingsAction action) {
    super(adv, action);

    this.setName(TagStrings.getAddBranchTitle());

    this.setIcon(WindowIcons.getRevertIcon());
    this.setDescription(TagStrings.getAddBranchDescription());
  }

  public final void performOnContext(MainFrame adv, RefreshState location) {
    BranchDialog dialog = new BranchDialog(TagStrings.getAddBranchLabel(), adv, true);
    if (!adv.windowContext.contains(dialog)) {
      return;
    }

    SvnCommand command = dialog.build(location);
    UpdateRunner.execute(adv.treeController, command, ResourceKey.of("Add Branch"));
  }
}
