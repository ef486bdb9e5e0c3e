/*
 * Creates a tag by asking for it through the branch dialog in its tag variant. When the window
 * context does not contain the dialog it returns; otherwise it runs the built command through
 * UpdateRunner under the Add Tag key.
 */
package talvatra;

public final class AddTagAction extends TagBranchAction {
  public AddTagAction(MainFrame adv, ProjectSettingsAction action) {
    super(adv, action);

    this.setName(TagStrings.getAddTagTitle());
    this.setDescription(TagStrings.getAddTagDescription());
  }

  public final void performOnContext(MainFrame adv, RefreshState location) {
    // The last argument selects a branch dialog; false gives the tag variant.
    BranchDialog dialog = new BranchDialog(TagStrings.getAddTagLabel(), adv, false);
    if (!adv.windowContext.contains(dialog)) {
      return;
    }

    SvnCommand command = dialog.build(location);
    UpdateRunner.execute(adv.treeController, command, ResourceKey.of("Add Tag"));
  }
}
