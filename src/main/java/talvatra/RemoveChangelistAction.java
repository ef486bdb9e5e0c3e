/*
 * Removes the selected project roots from the panel's list. perform allows this only for a
 * non-empty selection in which no root is currently open according to ProjectManager.
 * performOnContext then removes every selected object and clears the table selection.
 */
package talvatra;

import java.util.Iterator;
import java.util.Set;

public final class RemoveChangelistAction extends VersionedAction {

    private final ProjectManagerPanel changelist;

    public RemoveChangelistAction(final ProjectManagerPanel panel) {
        super();
        changelist = panel;

        setName(DialogStrings.getDeleteLabel());
        setDescription("Remove the selected projects from the list.");
    }

    /**
     * Needs a non-empty selection. Fails if any selected project is open in a window.
     */
    public boolean perform(final TableSelectionTracker selectionTracker) {
        final Set addresses = selectionTracker.getSelectedObjects();
        if (addresses.size() == 0) {
            return false;
        }

        for (final Iterator i = addresses.iterator(); i.hasNext();) {
            FileRootSettings address = (FileRootSettings)i.next();
            // Null entries in the selection are skipped by this open check.
            if (address != null && ProjectManager.getInstance().isOpen(address)) {
                return false;
            }
        }

        return true;
    }

    public void performOnContext() {
        // The objects removed here come from getVersionedItem, not from the tracker that was
        // passed to perform.
        changelist.rootsView.list.removeAll(getVersionedItem().getSelectedObjects());
        // The selection is cleared after the rows are removed from the list.
        TableRows.clearSelection(changelist.rootsView.getTable());
    }
}
