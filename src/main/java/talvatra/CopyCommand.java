package talvatra;

/**
 * Commits the selected files: the commit wizard asks for the message, shows what is to be
 * committed, and the confirmed rows are committed.
 */
public final class CopyCommand extends SelectionAction3 {
  private final FileSelection wizard;
  private final WindowContext context;

  public CopyCommand(ServiceLocator locator, WindowContext context) {
    this.wizard = new FileSelection(locator);
    this.context = context;
    setName(DialogStrings.appendEllipsis("Commit"));
    setDescription("Commit the local changes of the selected files.");
  }

  public final boolean perform(FileTargets targets, ItemSelection selection) {
    return targets.size() > 0;
  }

  public final void performWithTarget(ProjectContext project, ItemSelection selection) {
    throw new WrappedRuntimeException();
  }

  public final void performWithSource(ProjectContext project, FileTargets targets) {
    wizard.applyState(project);
    if (!context.contains(wizard)) {
      // A packet collected for a cancelled wizard still holds its working copy locks.
      if (wizard.packet != null) {
        ProjectCommandTask.runOperation(project.settings, new CommitCancelHandler(wizard.packet));
      }
      return;
    }
    UpdateRunner.execute(project.settings, wizard.createTableModel(false, wizard.packet), ResourceKey.of("Commit"));
  }
}
