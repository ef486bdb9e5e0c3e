/*
 * A project action whose perform always returns true. Both performWith methods do the same two
 * things, whether the input is file targets or an item selection: they set the tracker's primary
 * flag to false, then refresh the status tree of the controller's project context.
 */
package talvatra;

public final class ExecutableFileAction
    extends ProjectSelectionAction
{
    private final VisibleColumnsTracker tracker;

    public ExecutableFileAction(VisibleColumnsTracker tracker)
    {
        this.tracker = tracker;
        setName(ActionTexts.title());
        setDescription(ActionTexts.description());
    }

    public final boolean perform(FileTargets ids, ItemSelection selection)
    {
        return true;
    }

    public final void performWithSource(ProjectContext bundle, FileTargets items)
    {
        MainWindowController manager = bundle.settings;
        FlagHelper.setPrimaryFlag(tracker, false);
        StatusTreeUpdater.refresh(manager.projectContext);
    }

    public final void performWithTarget(ProjectContext bundle, ItemSelection selector)
    {
        MainWindowController manager = bundle.settings;
        FlagHelper.setPrimaryFlag(tracker, false);
        StatusTreeUpdater.refresh(manager.projectContext);
    }
}
