/*
 * Offers Copy when exactly one item is chosen. performWithTarget uses a TreeEditorFactory, and
 * performWithSource uses a FileMoveDialog. Each dialog is made on first use and kept, seeded from
 * the frame's project context, and run through run.
 */
package talvatra;

/**
 * Copies the selected file or directory to another directory of the working copy, optionally
 * under a new name.
 */
public final class CopyAction extends ProjectSelectionAction {
  private final MainWindowController frame;
  private TreeEditorFactory dialog;
  private FileMoveDialog fileDialog;

  public CopyAction(MainWindowController frame) {
    this.frame = frame;
    setName(MoveCopyRenameStrings.getCopyLabel());
    setDescription(MoveCopyRenameStrings.getCopyDescription());
  }

  /**
   * A single file target enables the action; with no file targets, one selected item does.
   */
  public final boolean perform(FileTargets targets, ItemSelection selection) {
    return targets.size() > 0 ? targets.isSingle() : selection.isSingle(false);
  }

  public final void performWithTarget(ProjectContext context, ItemSelection selection) {
    if (dialog == null) {
      dialog = new TreeEditorFactory(frame);
    }
    dialog.initializeSource(frame.projectContext, selection.getSingle());
    run(dialog);
  }

  public final void performWithSource(ProjectContext context, FileTargets targets) {
    if (fileDialog == null) {
      fileDialog = new FileMoveDialog(frame, true);
    }
    fileDialog.initializeSource(frame.projectContext, targets.first());
    run(fileDialog);
  }

  /**
   * The finally block disposes the dialog even when getCommand or execute throws. The same
   * instance is initialized again on the next call.
   */
  private void run(FileDialogBase dialog) {
    try {
      if (frame.getEnvironment().contains(dialog)) {
        UpdateRunner.execute(frame, dialog.getCommand(), ResourceKey.of("Copy"));
      }
    } finally {
      dialog.dispose();
    }
  }
}
