/*
 * Save action for a merged text document, set up through setDocument with an undo manager and an
 * output target. It listens for text changes and compares the current undo top with the one
 * recorded at the last save. That comparison enables or disables the action and marks the frame as
 * modified. confirmClose asks before closing with unsaved changes and may save depending on the
 * answer.
 */
package talvatra;

import java.awt.event.KeyEvent;
import java.io.IOException;
import java.io.OutputStreamWriter;

public final class CompareAction extends AppAction implements ChangeHandler {
  private static final Log log = LogFactory.getLog("talvatra.command.compare");
  private final CompareFrame frame;
  private final WindowContext dialogs;
  private UndoRedoManager file;
  private OutputStreamSource source;
  private Object savedContent;

  public CompareAction(CompareFrame frame, WindowContext dialogs) {
    Preconditions.checkNotNull(frame);
    Preconditions.checkNotNull(dialogs);
    this.frame = frame;
    this.dialogs = dialogs;
    setName(CompareMessages.getSaveFileTitle());
    setDescription(CompareMessages.getSaveFileDescription());
    setIcon(WindowIcons.getSaveIcon());
    setKeyStroke(KeyEvent.VK_S, Accelerators.modifierMask);
  }

  public final void handle(TextEditor v) {
    updateState();
  }

  public final void perform() {
    save();
  }

  /**
   * The old document's listener is removed first so only the current document triggers
   * updateState; passing null disables the action.
   */
  public final void setDocument(UndoRedoManager file, OutputStreamSource source) {
    if (this.file != null) {
      this.file.textComponent.removeListener(this);
    }

    this.file = file;
    this.source = source;

    if (this.file != null) {
      this.file.textComponent.addListener(this);
    }

    setEnabled(this.file != null);
  }

  public final boolean confirmClose() {
    if (file == null) {
      return true;
    }
    if (!(file.isTopChanged(savedContent))) {
      return true;
    }
    int idx;
    // Only two dialog results are acted on: one closes without saving, the other closes only if
    // the save succeeds; any other result keeps the window open.
    if ((idx = dialogs.indexOfText("Do you want to save your changes to the merged document?", "File Changed", "Save", "Discard")) == 4) {
      return true;
    }
    if (idx == 8) {
      return save();
    }

    return false;
  }

  private boolean save() {
    if (file == null) {
      return false;
    }
    IOException ex;
    try {
      EditorDocument ac = file.textComponent.getEditorDocument();
      OutputStreamWriter writer = new OutputStreamWriter(source.openStream());
      try {
        DocumentWriter.write(ac, writer, new LineWriter());
      } finally {
        writer.close();
      }

      // Recorded only after the writer closed without error, so a failed write leaves the document
      // counted as modified.
      savedContent = file.peekUndo();

      updateState();

      return true;
    } catch (IOException e) {
      ex = e;
    }
    // Reached only after an IOException from opening, writing or closing; false then tells
    // confirmClose to keep the window open.
    ErrorReporter.reportIOError(ex, dialogs, log);
    return false;
  }

  private void updateState() {
    if (file == null) {
      setEnabled(false);
      frame.setModified(false);
      return;
    }
    boolean modified = file.isTopChanged(savedContent);
    setEnabled(modified);
    frame.setModified(modified);
  }
}
