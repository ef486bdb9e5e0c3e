/*
 * Deletes the selected SSH host entries from a panel's model. It is enabled while at least one row
 * is selected, removes each selected server, and then refreshes the panel once.
 */
package talvatra;

import java.util.Set;

public final class RemoveSshHostAction
  extends VersionedAction
{
  private final SshHostsPanel source;

  public RemoveSshHostAction(SshHostsPanel panel)
  {
    this.source = panel;

    setName(SshHostStrings.getDeleteLabel());
    setIcon(BaseTable.DELETE_ICON);
  }

  public final boolean perform(TableSelectionTracker tracker)
  {
    if (tracker.getSelectionCount() > 0) {
      return true;
    }

    return false;
  }

  public final void performOnContext()
  {
    Set<ServerSettings> selected = (Set<ServerSettings>)getVersionedItem().getSelectedObjects();

    for (ServerSettings server : selected) {
      this.source.model.remove(server);
    }

    this.source.refresh();
  }
}
