/*
 * Keeps undo and redo stacks of edit commands for one text editor and drives two actions whose
 * enabled state follows the stacks. When the editor's document property changes, the document
 * listener moves to the new document and all history is dropped. undo and redo replay a command
 * while suppressListeners is set, so the document events caused by the replay are not recorded as
 * new edits. Every EditCommand receives the shared preEditTexts and preEditCarets lists.
 */
package talvatra;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public final class UndoRedoManager implements PropertyChangeListener, DocumentListener {
  public static final UndoRedoManager create(TextEditor editor) {
    return new UndoRedoManager(editor);
  }

  /**
   * Both stacks have their top at the end of the list.
   */
  private final List undoCommands = new ArrayList();
  private final List redoCommands = new ArrayList();
  private final List preEditTexts = new ArrayList();
  private final List preEditCarets = new ArrayList();

  public final TextEditor textComponent;
  public final UndoAction undoButton;
  public final RedoAction redoButton;
  private boolean suppressListeners;

  private UndoRedoManager(TextEditor editor) {
    Preconditions.checkNotNull(editor);
    this.textComponent = editor;
    editor.addPropertyChangeListener(this);

    undoButton = new UndoAction(this);
    redoButton = new RedoAction(this);
    updateButtons();
  }

  public final void propertyChange(PropertyChangeEvent event) {
    if (!event.getPropertyName().equals("document")) {
      return;
    }

    ((EditorDocument) event.getOldValue()).removeDocumentListener(this);
    ((EditorDocument) event.getNewValue()).addDocumentListener(this);
    // Old commands refer to the previous document, so all history and saved pre-edit state are
    // cleared.
    undoCommands.clear();
    redoCommands.clear();
    preEditTexts.clear();
    preEditCarets.clear();
  }

  public final void insertUpdate(DocumentEvent event) {
    if (suppressListeners) {
      return;
    }

    // A new edit ends any redo chain.
    redoCommands.clear();
    undoCommands.add(
        new EditCommand(
            preEditTexts, preEditCarets, textComponent, (DocumentChangeEvent) event, true));

    updateButtons();
  }

  public final void removeUpdate(DocumentEvent event) {
    if (suppressListeners) {
      return;
    }

    redoCommands.clear();
    undoCommands.add(
        new EditCommand(
            preEditTexts, preEditCarets, textComponent, (DocumentChangeEvent) event, false));

    updateButtons();
  }

  public final void changedUpdate(DocumentEvent event) {
    if (suppressListeners) {
      return;
    }

    redoCommands.clear();
    undoCommands.add(
        new EditCommand(
            preEditTexts, preEditCarets, textComponent, (DocumentChangeEvent) event, true));

    updateButtons();
  }

  public final Object peekUndo() {
    return !undoCommands.isEmpty() ? (Object) undoCommands.get(undoCommands.size() - 1) : null;
  }

  /**
   * Compares against a value from peekUndo: null with an empty stack means no change; a value with
   * an empty stack means changed; otherwise it is an identity test, so if A was peeked and an edit
   * then pushed B, the result is true.
   */
  public final boolean isTopChanged(Object peeked) {
    if (peeked == null && undoCommands.isEmpty()) {
      return false;
    }

    if (undoCommands.isEmpty()) {
      return true;
    }

    return undoCommands.get(undoCommands.size() - 1) != peeked;
  }

  public final void undo() {
    if (undoCommands.isEmpty()) {
      return;
    }

    // Replaying edits the document, which would otherwise call insertUpdate and clear the redo
    // stack; finally resets the flag even if the replay throws.
    suppressListeners = true;
    try {
      EditCommand undoCommand;
      undoCommand = (EditCommand) undoCommands.remove(undoCommands.size() - 1);
      undoCommand.undo();
      redoCommands.add(undoCommand);
    } finally {
      suppressListeners = false;
    }

    updateButtons();
  }

  public final void redo() {
    if (redoCommands.isEmpty()) {
      return;
    }

    suppressListeners = true;
    try {
      EditCommand redoCommand;
      redoCommand = (EditCommand) redoCommands.remove(redoCommands.size() - 1);
      redoCommand.redo();
      undoCommands.add(redoCommand);
    } finally {
      suppressListeners = false;
    }

    updateButtons();
  }

  /**
   * Also tells the editor's listeners (such as Save), since every edit, undo and redo ends here.
   */
  private void updateButtons() {
    undoButton.setEnabled(!undoCommands.isEmpty());
    redoButton.setEnabled(!redoCommands.isEmpty());
    textComponent.notifyListeners();
  }
}
