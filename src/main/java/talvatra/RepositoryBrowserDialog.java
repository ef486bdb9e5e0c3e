/*
 * Wraps a repository chooser panel in a dialog that accepts a directory, or also a file when
 * allowed, together with a revision. A selection may be preset before the dialog is shown; it is
 * applied to the chooser when the dialog opens, or at once if it is already open. On validation
 * the chosen item and revision are copied into public fields.
 */
package talvatra;

import javax.swing.JComponent;

/**
 * Dialog necessary to select an item from a repository.
 */
public final class RepositoryBrowserDialog extends Dialog {
    private final ToolbarPanel chooser;
    private final boolean allowFiles;
    private boolean active;

    private RepositoryProfile pendingSelection;

    public RepositoryPath selectedItem;
    public Long selectedId;

    public RepositoryBrowserDialog(ModalTaskRunner taskRunner, boolean allowFiles) {
        super(new InputFailureHandler());

        Preconditions.checkNotNull(taskRunner);

        chooser = new ToolbarPanel(this, taskRunner);
        this.allowFiles = allowFiles;
        title = RepositoryBrowserTexts.browserTitle();
    }

    public final void validate() throws InvalidInputException {
        final RepositoryPath selection;
        // Fails when nothing is selected, or when files are not allowed and the selection is not a
        // directory; the message names which kind of item is expected.
        if ((selection = chooser.getSelectedItem()) == null || !allowFiles && !selection.isDirectory()) {
            if (!allowFiles)
                throw new InvalidInputException(chooser.panel, "Please select a directory.");

            throw new InvalidInputException(chooser.panel, "Please select a file or directory.");
        }

        // Copied only after validation passes, so a failed validation leaves the previous values
        // in place.
        selectedItem = selection;
        selectedId = chooser.getRevision();
    }

    public final JComponent buildPanel() {
        return chooser.panel;
    }

    public final void onOpen() {
        super.onOpen();

        this.active = true;

        // Applied only if setSelection supplied a profile before opening.
        if (pendingSelection != null)
            chooser.updateRow(pendingSelection, selectedItem, selectedId);
    }

    public final void setIndex(int result) {
        super.setIndex(result);
        // Marks the dialog inactive once a result is set, so later setSelection calls only store
        // their values until the next onOpen.
        this.active = false;
    }

    public final void setSelection(RepositoryProfile profile, RepositoryPath selection, Long revisionId) {
        // The values are stored even while inactive so that onOpen() can apply them later.
        pendingSelection = profile;
        selectedItem = selection;
        selectedId = revisionId;

        if (active)
            chooser.updateRow(profile, selection, revisionId);
    }

    public final void setBusy(boolean busy) {
        // Keeps the user from proceeding while the chooser is busy.
        getNextButton().setEnabled(!busy);
    }
}
