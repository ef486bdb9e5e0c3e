/*
 * An editable, monospaced text area that notifies its registered ChangeHandlers, itself included,
 * after its document is replaced. Each notice is queued on the event thread, and the editor's own
 * handler just repaints.
 */
package talvatra;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.text.Document;

public final class TextEditor extends JTextArea implements ChangeHandler {

  private final List<ChangeHandler> listeners = new ArrayList<ChangeHandler>();

  public TextEditor(final DisplayStyle displayStyle) {
    super(new TextEditorDocument());

    // Registering itself means every notification also repaints the editor.
    listeners.add(this);
    setEditable(true);
    setFont(SwingUtils.getMonospacedFont().deriveFont(11f));
    setUI(new TextEditorUI(displayStyle));
    invalidate();

    TextClipboardKeys.install(this);
  }

  public final void handle(TextEditor w) {
    repaint();
  }

  public final void setDocument(Document doc) {
    Document oldDocument = getDocument();
    if (doc instanceof EditorDocument) {
      EditorDocument ac = (EditorDocument) doc;
      ac.flush();
    }
    super.setDocument(doc);
    setCaretPosition(0);
    // Setting the same document again still flushes it and moves the caret to 0, but sends no
    // notice.
    if (oldDocument != doc) {
      notifyListeners();
    }
  }

  public final EditorDocument getEditorDocument() {
    // Throws ClassCastException if the current document is not an EditorDocument.
    return (EditorDocument) getDocument();
  }

  public final void addListener(ChangeHandler listener) {
    listeners.add(listener);
  }

  public final void removeListener(ChangeHandler listener) {
    listeners.remove(listener);
  }

  public final void notifyListeners() {
    // the superclass constructor sets the document before the listener list exists
    if (listeners == null) return;
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        for (final ChangeHandler listener : listeners) {
          listener.handle(TextEditor.this);
        }
      }
    });
  }

}
