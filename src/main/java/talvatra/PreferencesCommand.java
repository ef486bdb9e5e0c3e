/*
 * Rename action for a project selection: performWithSource opens a file-name dialog for the first
 * file target, and performWithTarget opens a directory-name dialog for the single selected item.
 * The dialog's command then runs through UpdateRunner only when the frame's environment contains
 * the dialog.
 */
package talvatra;

/**
 * Renames the selected file or directory within its directory.
 */
public final class PreferencesCommand extends ProjectSelectionAction {
  private NewDirectoryDialog directoryDialog;
  private NewFileDialog fileDialog;

  public PreferencesCommand() {
    setName(MoveCopyRenameStrings.getRenameLabel());
    setDescription(MoveCopyRenameStrings.getRenameDescription());
  }

  /**
   * Enabled for a single file or a single directory other than the root.
   */
  public final boolean perform(FileTargets targets, ItemSelection selection) {
    // With one or more file targets, the action is enabled only for exactly one; with none,
    // selection.isSingle(false) decides.
    return targets.size() > 0 ? targets.isSingle() : selection.isSingle(false);
  }

  public final void performWithTarget(ProjectContext context, ItemSelection selection) {
    // Each dialog is built on first use and kept, so later renames reuse it with only its node
    // replaced.
    if (directoryDialog == null) {
      directoryDialog = new NewDirectoryDialog();
    }
    directoryDialog.setParentNode(selection.getSingle());
    run(context.settings, directoryDialog);
  }

  public final void performWithSource(ProjectContext context, FileTargets targets) {
    if (fileDialog == null) {
      fileDialog = new NewFileDialog();
    }
    fileDialog.setFileNode(targets.first());
    run(context.settings, fileDialog);
  }

  private static void run(MainWindowController frame, FileNameDialog dialog) {
    // Nothing is run unless the environment contains the dialog.
    if (frame.getEnvironment().contains(dialog)) {
      UpdateRunner.execute(frame, dialog.getCommand(), ResourceKey.of("Rename"));
    }
  }
}
