/*
 * Project action that opens a copy dialog for the single selected item and, once it is confirmed,
 * passes the dialog's result to UpdateRunner under the "Copy WC-URL" key. Availability comes from
 * ItemSelection.isAllInactive; performWithSource always throws.
 */
package talvatra;

public final class CopyWcUrlHandler extends ProjectSelectionAction {
  /**
   * Created on first use and then reused, so its state persists between runs.
   */
  private CopyUrlDialog copyTarget;

  public CopyWcUrlHandler() {
    setName(CopyLabels.getCopyWcUrlTitle());
    setDescription(CopyLabels.getCopyDescription());
  }

  public final boolean perform(FileTargets buffer, final ItemSelection selection) {
    return selection.isAllInactive(true);
  }

  public final void performWithSource(ProjectContext context, FileTargets buffer) {
    throw new WrappedRuntimeException();
  }

  public final void performWithTarget(ProjectContext context, ItemSelection selection) {
    MainWindowController mainFrame = context.settings;

    if (copyTarget == null) {
      copyTarget = new CopyUrlDialog(ProfileRegistry.getInstance(), mainFrame.workspace);
    }
    // The path of the single selected item becomes the copy source.
    copyTarget.setSource(selection.getSingle().path);

    //
    //	Show the dialog.
    //
    final WindowContext window = mainFrame.getEnvironment();
    if (!window.contains(copyTarget)) {
      return;
    }

    UpdateRunner.execute(mainFrame, copyTarget.getResult(), ResourceKey.of("Copy WC-URL"));
  }
}
