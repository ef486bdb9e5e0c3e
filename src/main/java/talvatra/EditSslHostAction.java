/*
 * Edits the selected SSL host's settings in a dialog. perform enables the action only while the
 * tracker has a selected object. performOnContext shows the resolver's settings in the dialog,
 * then writes them back and refreshes the panel only if the window call returns true.
 */
package talvatra;

/**
 * Edits the selected SSL host.
 */
public final class EditSslHostAction extends VersionedAction
{
    private final SslHostsPanel panel;

    public EditSslHostAction(SslHostsPanel panel, OperationExecutor owner)
    {
        this.panel = panel;

        setName(SshHostStrings.getEditLabel());
    }

    public final boolean perform(TableSelectionTracker tracker)
    {
        return tracker.getSelectedObject() != null;
    }

    public final void performOnContext()
    {
        HostCertificateSettings settings = (HostCertificateSettings) getVersionedItem().getSelectedObject();

        // The dialog edits a copy; the stored settings change only through writeBack.
        TreeResolver resolver = new TreeResolver(settings, new SslConnectorRegistry(panel.selection.connectionContext));
        CommitMessagePanel dialog = new CommitMessagePanel();
        dialog.setTarget((HostCertificateSettings) resolver.resolve());
        dialog.setMessage(null);
        // A false result skips writeBack, so the stored settings and the panel stay unchanged.
        if (!WindowContext.ofComponent(getVersionedItem().table).contains(dialog)) {
            return;
        }
        resolver.writeBack();
        panel.refresh();
    }
}
