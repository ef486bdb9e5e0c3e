/*
 * Save action for a text editor tab. It writes the editor document to the current output target
 * and tracks unsaved changes by comparing the undo manager's top entry with the one recorded at
 * the last save. Document edits and text-component changes both rerun that comparison. The result
 * drives both this action's enabled state and the owner's modified flag. setEditedFile must be
 * called before perform or confirmClose do anything; it also registers this action as a listener.
 */
package talvatra;

import java.awt.event.KeyEvent;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.swing.KeyStroke;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * <p>
 * Action to save the file represented by the view.
 * </p>
 */
public final class SaveAction extends AppAction implements DocumentListener, ChangeHandler {

    private final TextEditorTab editor;
    private final WindowContext options;

    /**
     * The undo entry that was on top at the last save; null means nothing has been saved since the
     * target was set.
     */
    private Object savedValue;
    private OutputStreamSource editedFile;

    public SaveAction(final TextEditorTab component, final WindowContext options) {
        Preconditions.checkNotNull(component);
        Preconditions.checkNotNull(options);

        this.editor = component;
        this.options = options;

        setName(CommonTexts.saveLabel());
        // The shortcut is the S key combined with Accelerators.modifierMask.
        setKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_S, Accelerators.modifierMask));
        setDescription(CommonTexts.saveTooltip());
    }

    public void perform() {
        // Without a target there is nowhere to write, so the action does nothing.
        if (editedFile == null) {
            return;
        }
        save();
    }

    public void changedUpdate(final DocumentEvent e) {
        updateEnabled();
    }

    public void insertUpdate(final DocumentEvent e) {
        updateEnabled();
    }

    public void removeUpdate(final DocumentEvent e) {
        updateEnabled();
    }

    public void handle(final TextEditor e) {
        updateEnabled();
    }

    public void setEditedFile(final OutputStreamSource editedFile) {
        this.editedFile = editedFile;
        // A new target starts with no saved marker, so the dirty state is measured from a null
        // marker.
        this.savedValue = null;
        setEnabled(editedFile != null);
        // This recomputes the enabled state, which can turn off the action enabled on the line
        // above.
        updateEnabled();

        editor.undoManager.textComponent.addListener(this);
        editor.undoManager.textComponent.getDocument().addDocumentListener(this);
    }

    public boolean confirmClose() {
        // The user is asked only when there is a target and the text differs from the last save.
        if (editedFile != null && editor.undoManager.isTopChanged(savedValue)) {
            final int ret = options.indexOfText(CommonTexts.saveConfirmMessage(), getName(),
                    CommonTexts.saveDialogTitle(), CommonTexts.discardLabel());
            if (ret == 8) { //save
                save();
                // If the save failed, savedValue is unchanged and the text still counts as
                // changed, so closing is refused.
                return !editor.undoManager.isTopChanged(savedValue);
            } else if (ret == 4) { //discard
                return true;
            } else {
                // Any other dialog result keeps the editor open.
                return false;
            }
        }
        return true;
    }

    private void save() {
        try {
            // OutputStreamWriter without a charset uses the platform default charset.
            Writer writer = new OutputStreamWriter(editedFile.openStream());
            try {
                DocumentWriter.write(editor.view.viewport.editor.getEditorDocument(), writer, new LineWriter());
            } finally {
                // The writer is closed in finally, even when writing throws.
                writer.close();
            }
            // These three steps run only after a complete write. The owner is notified, the
            // current undo top becomes the saved marker, and the action then disables itself
            // because nothing has changed since.
            editor.owner.fileSaved();
            this.savedValue = editor.undoManager.peekUndo();
            updateEnabled();
        } catch (IOException ex) {
            // On an I/O failure the marker stays as it was, so the document still counts as
            // modified.
            editor.owner.showError(ex);
        }
    }

    private void updateEnabled() {
        if (editedFile == null) {
            setEnabled(false);
        } else {
            // The action is enabled exactly when there are unsaved changes, and the owner's
            // modified flag is set to match.
            boolean enabled = editor.undoManager.isTopChanged(savedValue);
            setEnabled(enabled);
            editor.owner.setModified(enabled);
        }
    }
}
