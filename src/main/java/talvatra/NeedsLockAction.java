/*
 * Enabled for a uniform file selection, it asks through a dialog whether locking is required and
 * then runs a PropertyEdit of svn:needs-lock on the files through UpdateRunner.
 */
package talvatra;

import org.tmatesoft.svn.core.SVNProperty;

/**
 * Sets or removes svn:needs-lock on the selected files.
 */
public final class NeedsLockAction extends ProjectSelectionAction {
    private NeedsLockDialog choice;

    public NeedsLockAction() {
        setName(LockStrings.getNeedsLockToggleLabel());
        setDescription(LockStrings.getNeedsLockTooltip());
    }

    public final boolean perform(FileTargets files, ItemSelection selection) {
        // Returns files.isUniform() and ignores the selection argument.
        return files.isUniform();
    }

    public final void performWithSource(ProjectContext ctx, FileTargets files) {
        // The dialog is built on first use and then reused by every later invocation of this
        // action.
        if (this.choice == null) {
            this.choice = new NeedsLockDialog();
        }

        final MainWindowController context = ctx.settings;
        // When the environment's contains check on the dialog fails, the method returns and no
        // property is touched.
        if (!context.getEnvironment().contains(this.choice)) {
            return;
        }

        // A null value removes the property.
        String value = this.choice.isSecondOptionSelected() ? "*" : null;
        // The edit covers every item in files.items, and choosing the second, locking-required
        // option produces the value "*".
        UpdateRunner.execute(context, new PropertyEdit(files.items, SVNProperty.NEEDS_LOCK, value, false), ResourceKey.of(LockStrings.getNeedsLockToggleText()));
    }

    public final void performWithTarget(ProjectContext ctx, ItemSelection selection) {
        // Only invocation with file targets is supported.
        throw new WrappedRuntimeException();
    }
}
