package talvatra;

/**
 * Copies the selected directory to another directory of the working copy, optionally under a new
 * name.
 */
public final class CopyAction extends SelectionAction3 {
  private final MainFrame3 frame;
  private TreeEditorFactory dialog;

  public CopyAction(MainFrame3 frame) {
    this.frame = frame;
    setName(MoveCopyRenameStrings.getCopyLabel());
    setDescription(MoveCopyRenameStrings.getCopyDescription());
  }

  public final boolean perform(FileTargets targets, ItemSelection selection) {
    return targets.size() == 0 && selection.isSingle(false);
  }

  public final void performWithTarget(ProjectContext context, ItemSelection selection) {
    if (dialog == null) {
      dialog = new TreeEditorFactory(frame);
    }
    dialog.initializeSource(frame.projectContext, selection.getSingle());
    try {
      if (frame.getEnvironment().contains(dialog)) {
        UpdateRunner.execute(frame, dialog.getCommand(), ResourceKey.of("Copy"));
      }
    } finally {
      dialog.dispose();
    }
  }

  /**
   * Files are not handled here.
   */
  public final void performWithSource(ProjectContext context, FileTargets targets) {
    throw new WrappedRuntimeException();
  }
}
