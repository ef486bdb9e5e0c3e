/*
 * Both perform variants take the same path: they set the tracker's primary flag, build an
 * operation from the window's working copy with a fresh StatusTreeUpdater, and queue it through
 * ProjectCommandTask. They differ only in whether the operation covers the file targets or the
 * single selected tree item.
 */
package talvatra;

/**
 * Reads the remote state of the file targets or of the single selected item and shows the remote
 * state column; the counterpart of the Clear Remote State action.
 */
public final class ProjectActionHandler extends ProjectSelectionAction
{
  private final VisibleColumnsTracker tracker;

  public ProjectActionHandler(VisibleColumnsTracker selectionColumnsTracker) {
    tracker = selectionColumnsTracker;
    setName("Check Remote State");
    setDescription("Read the state of the selected files in the repository.");
  }

  public final boolean perform(FileTargets targets, ItemSelection project) {
    // Since && binds tighter than ||, this is true for a single selected item whose status is
    // visible, or for uniform file targets.
    return project.isSingle(true) && project.getSingle().status.visible || targets.isUniform();
  }

  public final void performWithSource(ProjectContext actionContext, FileTargets targets) {
    MainWindowController manager = actionContext.settings;
    // The flag is set before queuing, so it holds even if the queued task later finds no open
    // project and does nothing.
    FlagHelper.setPrimaryFlag(tracker, true);
    Operation commandQueue = OperationFactory.create(manager.projectContext,
                                                            targets.items,
                                                            new StatusTreeUpdater());
    ProjectCommandTask.runOperation(manager, commandQueue);
  }

  public final void performWithTarget(ProjectContext actionContext, ItemSelection project) {
    MainWindowController manager = actionContext.settings;
    FlagHelper.setPrimaryFlag(tracker, true);
    Operation commandQueue = OperationFactory.create(manager.projectContext,
                                                            project.getSingle(),
                                                            new StatusTreeUpdater());
    ProjectCommandTask.runOperation(manager, commandQueue);
  }
}
