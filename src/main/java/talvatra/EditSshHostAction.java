/*
 * Edits the SSH server settings selected in the hosts table. The action is enabled only while
 * something is selected. Running it passes the selection through a TreeResolver and opens a
 * configurable panel on the resolved object. Only when the window context accepts that panel are
 * the changes written back and the hosts panel refreshed.
 */
package talvatra;

public final class EditSshHostAction extends VersionedAction
{
    private final SshHostsPanel a_treeTablePanel;
    private final OperationExecutor a_registry;


    public EditSshHostAction(SshHostsPanel a_treeTablePanel, OperationExecutor a_registry)
    {
        this.a_treeTablePanel = a_treeTablePanel;
        this.a_registry = a_registry;

        setName(SshHostStrings.getEditLabel());
    }


    public final boolean perform(TableSelectionTracker a_treeTableDecoration)
    {
        Object settings = getVersionedItem().getSelectedObject();
        return (settings != null);
    }


    public final void performOnContext()
    {
        ServerSettings settings = (ServerSettings) getVersionedItem().getSelectedObject();

        // stub settings
        TreeResolver serverSettingsResolver = new TreeResolver(settings, new SshConnectorRegistry(a_treeTablePanel.model.project));
        // From here on the dialog works on the object returned by resolve; writeBack is called
        // only after the dialog has been accepted.
        settings = (ServerSettings) serverSettingsResolver.resolve();

        ConfigurablePanel dialog = new ConfigurablePanel(a_registry, settings, SshHostStrings.getEditSshHostTitle());
        // When contains returns false, the method returns without writing back or refreshing, so
        // nothing is changed.
        if (!WindowContext.ofComponent(getVersionedItem().table)
                .contains(dialog)) {
            return;
        }
        serverSettingsResolver.writeBack();
        a_treeTablePanel.refresh();
    }
}
