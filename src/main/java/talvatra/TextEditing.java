package talvatra;

import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;

/**
 * Line helpers for the editor actions.
 */
public final class TextEditing {

  public static final boolean isEditable(JTextComponent component) {
    return component.isEditable() && component.isEnabled();
  }

  /**
   * Without a selection, selects the caret's whole line including its line break, so that a line
   * action works on it.
   */
  public static final void prepareEdit(JTextComponent component) {
    if (component.getSelectionStart() != component.getSelectionEnd()) {
      return;
    }
    Element root = component.getDocument().getDefaultRootElement();
    Element line = root.getElement(root.getElementIndex(component.getCaretPosition()));
    component.select(line.getStartOffset(), Math.min(line.getEndOffset(), component.getDocument().getLength()));
  }

  /**
   * The start (direction -1) or end (direction 1, before the line break) of the line holding the
   * position.
   */
  public static final int getLineBoundary(JTextComponent component, int position, int direction) throws BadLocationException {
    if (position < 0 || position > component.getDocument().getLength()) {
      throw new BadLocationException("No such position", position);
    }
    Element root = component.getDocument().getDefaultRootElement();
    Element line = root.getElement(root.getElementIndex(position));
    return direction < 0 ? line.getStartOffset() : Math.min(line.getEndOffset() - 1, component.getDocument().getLength());
  }
}
