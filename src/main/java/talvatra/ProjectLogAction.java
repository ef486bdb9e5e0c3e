/*
 * Shows log history for a project selection and is bound to the L accelerator. Both perform paths
 * first call getSelectedTarget, which returns null unless the project environment contains the log
 * source. One path then opens a directory log window and the other a file log window, each filled
 * by a command that UpdateRunner runs.
 */
package talvatra;

import java.awt.event.KeyEvent;

public final class ProjectLogAction extends ProjectSelectionAction {
  private final LogSource logSource;
  private final MainFrame context;
  private final SettingsListener options;

  public static final ResourceKey getLogFileTitle() {
    return ResourceKey.of("Log File");
  }

  public ProjectLogAction(MainFrame context, SettingsListener options, ViewFactory viewFactory) {
    Preconditions.checkNotNull(context);
    this.context = context;
    this.logSource = new LogSource(viewFactory);
    this.options = options;

    setName(LogStrings2.getLogTitle());
    setIcon(WindowIcons.getLogIcon());
    setDescription(LogStrings2.getLogDescription());
    setKeyStroke(KeyEvent.VK_L, Accelerators.modifierMask);
  }

  /**
   * Enabled for a uniform, single target, or when the selection counts as all inactive.
   */
  public final boolean perform(FileTargets targets, ItemSelection selection) {
    if ((targets.isUniform() && targets.isSingle()) || selection.isAllInactive(true)) {
      return true;
    }
    return false;
  }

  /**
   * Logs the path of the selection's single item into a new directory log window, under the Log
   * Directory title.
   */
  public final void performWithTarget(ProjectContext project, ItemSelection selection) {
    final RevisionTarget target = getSelectedTarget(project);
    if (target == null) {
      return;
    }
    DirectoryLogWindow mainWindow = new DirectoryLogWindow(context.treeController.createClient(), context, options);

    UpdateRunner.execute(project.settings,
        new OperationRunner(
          selection.getSingle().path, target, mainWindow, project.settings.getEnvironment()),
        ResourceKey.of("Log Directory"));
  }

  public final void performWithSource(ProjectContext project, FileTargets targets) {
    RevisionTarget target = getSelectedTarget(project);
    if (target == null) {
      return;
    }

    // Only the first target is logged, and the revision target is read from the log source again.
    WorkingCopyNode node = targets.first();
    LogWindow logWindow = new LogWindow(context.treeController.createClient(), context, options, context.treeController, node.target);

    UpdateRunner.execute(project.settings,
        new ReportCommand(node.target, logSource.getRevisionTarget(), logWindow, project.settings.getEnvironment()),
        getLogFileTitle());
  }

  /**
   * If the environment does not contain the log source, null is returned and both callers return
   * without running anything.
   */
  private RevisionTarget getSelectedTarget(ProjectContext project) {
    if (!project.settings.getEnvironment().contains(logSource)) {
      return null;
    }
    return logSource.getRevisionTarget();
  }
}
