/*
 * A menu action that opens the server settings dialog for repository profiles. It is enabled only
 * while the profile registry's boolean notifier is false: the constructor registers it as a
 * listener, sets the first state from the current value, and each toggle flips it.
 */
package talvatra;

public final class DisabledAction extends AppAction implements BooleanModelListener
{
    private final OperationExecutor target;
    private final WindowContext errorSink;

    public DisabledAction(final OperationExecutor target, final WindowContext errorSink) {
        // Both arguments are required; a null fails through Preconditions, which logs the failure
        // and throws.
        Preconditions.checkNotNull(target);
        Preconditions.checkNotNull(errorSink);
        this.target = target;
        this.errorSink = errorSink;
        this.setName(RepositoryProfileStrings.getManageProfilesTitle());
        this.setDescription(RepositoryProfileStrings.getManageProfilesDescription());
        final BooleanModel notifier = ProfileRegistry.getInstance().notifier;
        notifier.addListener(this);
        this.setEnabled(!notifier.getValue());
    }

    public final void perform() {
        ServerSettingsDialog.showDialog(this.target, null, this.errorSink);
    }

    public final void onToggled(final BooleanModel emutator, final boolean disabled) {
        this.setEnabled(!disabled);
    }
}
