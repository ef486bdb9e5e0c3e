/*
 * activate calls prepareFocus on the editor of every viewport in the host's model. The pending
 * flag makes only the first call go on to restoreFocus. restoreFocus selects the default item,
 * gives focus to the focused viewport's editor, and, if the focused field's document has lines,
 * scrolls to and centres its initial selection.
 */
package talvatra;

import java.util.Iterator;

/** Prepares all views for focus on every call; the first call also moves the focus. */
public final class FocusRestorer {

  private final ComponentHost host;
  /**
   * True until the first activate call.
   */
  private boolean pending = true;

  public FocusRestorer(final ComponentHost host) {
    this.host = host;
  }

  public final void activate() {
    for (Iterator views = host.getModel().getItems(); views.hasNext();) {
      // Every model item must be an EditorViewport.
      final EditorViewport viewport = (EditorViewport)views.next();
      viewport.editor.prepareFocus();
    }

    if (!pending) {
      return;
    }
    // Cleared before restoreFocus, so an exception there does not cause a second attempt.
    pending = false;

    restoreFocus(host);
  }

  private static void restoreFocus(final ComponentHost host) {
    Preconditions.checkNotNull(host);

    host.getModel().selectDefault();

    final EditorViewport activeViewport = host.getModel().getFocusedItem();
    if (activeViewport != null) {
      activeViewport.editor.requestFocusInWindow();
    }

    final TextEditor activeEditor = host.getModel().getFocusedField();
    if (activeEditor == null) {
      return;
    }

    final EditorDocument document = activeEditor.getEditorDocument();
    final LineRootElement rootElement = document.rootElement;
    // An empty document needs no scrolling.
    if (rootElement.size() == 0) {
      return;
    }

    final PairProvider initialSelection = TreeNavigator2.initialSelection(document);
    // No scroll happens when no initial selection is found.
    if (initialSelection != null) {
      ComponentScroller.scrollAndFocusCentered(host, initialSelection);
    }
  }
}
