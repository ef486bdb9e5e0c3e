/*
 * Enables and runs the compare action for project selections. perform reports true only when there
 * is at least one file target and the targets are covered by CompareFilesTask.excludedTypes.
 * performWithSource opens the compare windows through a ReportRunner built from the service
 * settings. performWithTarget, for directory selections, throws.
 */
package talvatra;

/**
 * Compares the selected changed files with their BASE revision, one compare window per file.
 */
public final class ProjectAction extends ProjectSelectionAction {
  private final MainFrame context;
  private final ServiceLocator actions;

  public ProjectAction(MainFrame context, ServiceLocator actions) {
    this.context = context;
    this.actions = actions;
    setName(CompareMessages.getCompareLabel());
    setIcon(WindowIcons.getCompareIcon());
    setDescription(OpenStrings.getCompareLabel());
  }

  public final boolean perform(FileTargets targets, ItemSelection selection) {
    return targets.size() > 0 && targets.isCoveredBy(CompareFilesTask.excludedTypes);
  }

  public final void performWithTarget(ProjectContext project, ItemSelection selection) {
    throw new WrappedRuntimeException();
  }

  public final void performWithSource(ProjectContext project, FileTargets targets) {
    ReportRunner runner = new ReportRunner(actions.getSettings().getSettings());
    CompareFilesTask.openCompareWindows(targets.items, context, runner, null, context.treeController.workspace);
  }
}
