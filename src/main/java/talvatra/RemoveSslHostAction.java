package talvatra;

import java.util.Iterator;

/**
 * Deletes the selected SSL hosts from the panel's store.
 */
public final class RemoveSslHostAction
  extends VersionedAction
{
  private final SslHostsPanel source;

  public RemoveSslHostAction(SslHostsPanel panel)
  {
    Preconditions.checkNotNull(panel);
    this.source = panel;

    setName(SshHostStrings.getDeleteLabel());
    setIcon(BaseTable.DELETE_ICON);
  }

  /**
   * Enabled only while at least one row is selected.
   */
  public final boolean perform(TableSelectionTracker tracker)
  {
    return tracker.getSelectionCount() > 0;
  }

  public final void performOnContext()
  {
    for (Iterator i = getVersionedItem().getSelectedObjects().iterator(); i.hasNext();) {
      this.source.selection.removeConnector((HostCertificateSettings) i.next());
    }

    // Refreshes once after all removals instead of once per host.
    this.source.refresh();
  }
}
