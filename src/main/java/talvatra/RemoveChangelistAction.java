package talvatra;

import java.util.Iterator;
import java.util.Set;

public final class RemoveChangelistAction extends VersionedAction {

    private final ChangelistPanel changelist;

    public RemoveChangelistAction(final ChangelistPanel panel) {
        super();
        changelist = panel;

        setName(DialogStrings.getDeleteLabel());
        setDescription("Remove the selected projects from the list.");
    }

    /**
     * Needs a non-empty selection. Fails if any selected entry maps to a protected root. Entries
     * with no node are skipped.
     */
    public boolean canRemove(final SelectionTracker2 selectionTracker) {
        final Set addresses = selectionTracker.getSelectedObjects();
        if (addresses.size() == 0) {
            return false;
        }

        for (final Iterator i = addresses.iterator(); i.hasNext();) {
            FileRootSettings address = (FileRootSettings)i.next();
            address = changelist.findNode(address);
            if (address != null && RootRegistry.getInstance().isProtected(address)) {
                return false;
            }
        }

        return true;
    }

    public void removeItems() {
        // Removes the selected objects from the list, then clears the table selection so no stale
        // rows stay selected.
        changelist.listPanel.items.removeAll(getVersionedItem().getSelectedObjects());
        TableRows.clearSelection2(changelist.listPanel.getTable());
    }
}
