/*
 * Enables a move for exactly one target and shows one of two dialogs. Each dialog is created on
 * first use and reused afterwards. The dialog's command then runs through the update runner.
 */
package talvatra;

/**
 * Moves the selected file or directory to another directory of the working copy, optionally under
 * a new name.
 */
public final class MoveAction extends ProjectSelectionAction {
  private final MainWindowController frame;
  private NodeFactory dialog;
  private FileMoveDialog fileDialog;

  public MoveAction(MainWindowController frame) {
    this.frame = frame;
    setName(MoveCopyRenameStrings.getMoveLabel());
    setDescription(MoveCopyRenameStrings.getMoveDescription());
  }

  public final boolean perform(FileTargets targets, ItemSelection selection) {
    // Chosen file targets take precedence: if there are any, only a single one enables the action.
    // Otherwise the selection must hold one item.
    return targets.size() > 0 ? targets.isSingle() : selection.isSingle(false);
  }

  public final void performWithTarget(ProjectContext context, ItemSelection selection) {
    if (dialog == null) {
      dialog = new NodeFactory(frame);
    }
    // The dialog is filled from the frame's project context, not from the context argument.
    dialog.initializeSource(frame.projectContext, selection.getSingle());
    run(dialog);
  }

  public final void performWithSource(ProjectContext context, FileTargets targets) {
    if (fileDialog == null) {
      fileDialog = new FileMoveDialog(frame, false);
    }
    fileDialog.initializeSource(frame.projectContext, targets.first());
    run(fileDialog);
  }

  private void run(FileDialogBase dialog) {
    try {
      // The command runs only when the environment accepts the dialog. dispose always follows,
      // even if either step throws.
      if (frame.getEnvironment().contains(dialog)) {
        UpdateRunner.execute(frame, dialog.getCommand(), ResourceKey.of("Move"));
      }
    } finally {
      dialog.dispose();
    }
  }
}
