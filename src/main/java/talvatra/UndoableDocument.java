/*
 * Document contract combining a modified flag, undoable-edit listeners, position creation and
 * range edits that take the target document as an argument. Only insertion declares
 * BadLocationException.
 */
package talvatra;

import javax.swing.event.UndoableEditListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Position;

public interface UndoableDocument
{
  boolean isModified();

  void addUndoableEditListener(UndoableEditListener listener);

  void removeUndoableEditListener(
    UndoableEditListener listener);

  Position createPosition(int offset);

  void removeRange(EditorDocument target, int offset,
    int length);

  void insertString(EditorDocument target, int offset,
    String substring) throws BadLocationException;
}
