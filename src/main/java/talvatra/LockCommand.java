/*
 * Lock action over the selected project files that runs only when the file targets are uniform. It
 * passes its lock options to the window environment and, when that returns true, runs a lock
 * request with the options' comment and steal flag.
 */
package talvatra;

public final class LockCommand extends ProjectSelectionAction {
    private LockOptions lockOptions;

    public LockCommand() {
        setName(LockStrings.getLockLabel());
        setIcon(WindowIcons.getLockIcon());
        setDescription(LockStrings.getLockFilesTooltip());
    }

    public final boolean perform(FileTargets files, ItemSelection selection) {
        return files.isUniform();
    }

    public final void performWithSource(ProjectContext ctx, FileTargets files) {
        // Created once and reused, so the same options object backs every invocation.
        if (this.lockOptions == null) {
            this.lockOptions = new LockOptions();
        }

        final MainWindowController context = ctx.settings;
        final WindowContext environment = context.getEnvironment();
        final boolean selected = environment.contains(this.lockOptions);
        // A false result ends the command with nothing locked.
        if (!selected) {
            return;
        }

        final String comment = this.lockOptions.getComment();
        final boolean stealLocks = this.lockOptions.isSteal();

        final LockRequest task = new LockRequest(files.items, comment, stealLocks);
        UpdateRunner.execute(context, task, ResourceKey.of("Lock"));
    }

    public final void performWithTarget(ProjectContext ctx, ItemSelection selection) {
        throw new WrappedRuntimeException();
    }
}
