/*
 * Project action enabled when the selection is one item whose status is visible, or when the file
 * targets are uniform. Both run paths build the operation from the frame's project context and
 * hand it to ProjectCommandTask. They differ only in passing all target items or the single
 * selected entry.
 */
package talvatra;

/**
 * Runs an operation with a StatusTreeUpdater on either the file targets or the single selected item.
 * The tracker's secondary flag is set first.
 */
public final class ScanRepositoryAction extends ProjectSelectionAction
{
  private final VisibleColumnsTracker tracker;

  public ScanRepositoryAction(VisibleColumnsTracker selectionColumnsTracker) {
    tracker = selectionColumnsTracker;
    setName(LockStrings.getScanRepositoryTitle());
    setDescription(LockStrings.getRefreshLocksTooltip());
  }

  public final boolean perform(FileTargets targets, ItemSelection project) {
    // isSingle(true) is evaluated first, so getSingle is only reached for a one-item selection.
    boolean hasValidSelection = project.isSingle(true) && project.getSingle().status.visible;
    boolean hasValidTargets = targets.isUniform();
    if (!hasValidSelection && !hasValidTargets) {
      return false;
    }
    return true;
  }

  public final void performWithSource(ProjectContext actionContext, FileTargets targets) {
    MainWindowController systemMessages = actionContext.settings;
    FlagHelper.setSecondaryFlag(tracker, true);
    Operation commandQueue = OperationFactory.create(systemMessages.projectContext,
                                                            targets.items,
                                                            new StatusTreeUpdater());
    // runOperation receives the frame along with the operation, and each run creates a fresh
    // StatusTreeUpdater.
    ProjectCommandTask.runOperation(systemMessages, commandQueue);
  }

  public final void performWithTarget(ProjectContext actionContext, ItemSelection project) {
    MainWindowController systemMessages = actionContext.settings;
    FlagHelper.setSecondaryFlag(tracker, true);
    Operation commandQueue = OperationFactory.create(systemMessages.projectContext,
                                                            project.getSingle(),
                                                            new StatusTreeUpdater());
    ProjectCommandTask.runOperation(systemMessages, commandQueue);
  }
}
