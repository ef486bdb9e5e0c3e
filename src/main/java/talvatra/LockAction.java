/*
 * The action is offered only when the file targets are uniform. On each run it asks the window
 * environment to take one option panel and does nothing when that is refused. Otherwise it runs an
 * UnlockCommand on the target files with the panel's selection, under the "Unlock" resource key.
 */
package talvatra;

/**
 * Unlocks the selected files, optionally breaking locks held elsewhere.
 */
public final class LockAction extends ProjectSelectionAction {
    private OptionPanel unlockOptions;

    public LockAction() {
        setName(LockStrings.getUnlockLabel());
        setDescription(LockStrings.getUnlockFilesTooltip());
    }

    public final boolean perform(FileTargets files, ItemSelection selection) {
        return files.isUniform();
    }

    public final void performWithSource(ProjectContext ctx, FileTargets files) {
        // The panel is made on first use and then kept, so its selection carries over to later
        // runs.
        if (this.unlockOptions == null) {
            this.unlockOptions = new OptionPanel();
        }

        final MainWindowController context = ctx.settings;
        if (!context.getEnvironment().contains(this.unlockOptions)) {
            return;
        }

        UpdateRunner.execute(context, new UnlockCommand(files.items, this.unlockOptions.isSelected()), ResourceKey.of("Unlock"));
    }

    public final void performWithTarget(ProjectContext ctx, ItemSelection selection) {
        throw new WrappedRuntimeException();
    }
}
