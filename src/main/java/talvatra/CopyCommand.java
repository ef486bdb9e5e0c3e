package talvatra;

/**
 * Commits the selected files or directories: the commit wizard asks for the message, shows what is
 * to be committed, and the confirmed rows are committed.
 */
public final class CopyCommand extends ProjectSelectionAction {
  private final FileSelection wizard;
  private final DirectorySelection directoryWizard;
  private final WindowContext context;

  public CopyCommand(ServiceLocator locator, WindowContext context) {
    this.wizard = new FileSelection(locator);
    this.directoryWizard = new DirectorySelection(locator);
    this.context = context;
    setName(DialogStrings.appendEllipsis("Commit"));
    setDescription("Commit the local changes of the selected files.");
  }

  /**
   * Enabled for files or for versioned directories.
   */
  public final boolean perform(FileTargets targets, ItemSelection selection) {
    return targets.size() > 0 || selection.isAllInactive(true);
  }

  public final void performWithTarget(ProjectContext project, ItemSelection selection) {
    commit(directoryWizard, project);
  }

  public final void performWithSource(ProjectContext project, FileTargets targets) {
    commit(wizard, project);
  }

  private void commit(FileSelectionBase wizard, ProjectContext project) {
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
