/*
 * Puts the name of one status entry on the system clipboard as plain text. The entry comes from
 * the single selected item when invoked with a target, or from the first of the FileTargets when
 * invoked with a source. perform returns true for any input.
 */
package talvatra;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;

public final class CopyClipboardAction extends ProjectSelectionAction {

    public CopyClipboardAction() {
        super();

        setName(CopyFileNameText.getTitle());
        setDescription(CopyFileNameText.getDescription());
    }

    public boolean perform(final FileTargets data, final ItemSelection fileSelection) {
        return true;
    }

    public void performWithTarget(final ProjectContext projectContext, final ItemSelection fileSelection) {
        copyToClipboard(fileSelection.getSingle());
    }

    public void performWithSource(final ProjectContext projectContext, final FileTargets data) {
        copyToClipboard(data.first());
    }

    private void copyToClipboard(final StatusEntry fileStatus) {
        final StringSelection output = new StringSelection(fileStatus.getName());
        // The StringSelection serves as both the contents and their clipboard owner, and it
        // replaces whatever the clipboard held before.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(output, output);
    }
}
