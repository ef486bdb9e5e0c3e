/*
 * Offers the executable-property action for the selected files. When called with file targets, it
 * queues an ExecutablePropertyCommand through UpdateRunner, and one panel is reused across runs.
 */
package talvatra;

/**
 * Executable-property action for the selected files.
 */
public final class UnignoreCommand extends ProjectSelectionAction {

  private ExecutablePropertyPanel panel;

  private final WindowContext context;

  public UnignoreCommand(WindowContext context) {
    Preconditions.checkNotNull(context);

    this.context = context;

    setName(ExecutableTexts.getTitle());
    setDescription(ExecutableTexts.getDescription());
  }

  public final boolean perform(FileTargets targets, ItemSelection selection) {
    // Returns true only when the targets are uniform; the selection argument is ignored.
    return targets.isUniform();
  }

  /**
   * Empty, so a call with an item selection starts nothing.
   */
  public final void performWithTarget(ProjectContext projectContext, ItemSelection selection) {
  }

  public final void performWithSource(ProjectContext projectContext, FileTargets targets) {
    // The panel is kept for later use.
    if (panel == null) {
      panel = new ExecutablePropertyPanel();
    }
    MainWindowController frame = projectContext.settings;
    // UpdateRunner.execute queues the command on the window's task runner under this title.
    UpdateRunner.execute(frame, new ExecutablePropertyCommand(context, panel, targets, frame), ResourceKey.of("Get Executable-Property"));
  }
}
