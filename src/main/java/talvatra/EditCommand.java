/*
 * Undo and redo record for one document edit, moving its commands between undo and redo lists that
 * are shared with other records. Construction pushes every command onto the undo list and clears
 * the redo list, so a new edit drops pending redo history. undo() reverts the commands newest
 * first and redo() re-executes them oldest first. Each pass is bracketed by begin and fire calls
 * on the document's listeners, and the caret returns to where it was when the edit was recorded.
 */
package talvatra;

import java.util.ArrayList;
import java.util.List;

public final class EditCommand {
  private final List undoStack;
  
  private final List redoStack;
  
  private final List changes;
  
  private final boolean inserting;
  
  private final int offset;
  
  private final int length;
  
  private final TextEditor editor;
  
  private final EditorDocument document;
  
  private final int caretOffset;
  
  public EditCommand(List undoStack, List redoStack, TextEditor editor, DocumentChangeEvent edit, boolean inserting) {
    this.undoStack = undoStack;
    this.redoStack = redoStack;
    this.editor = editor;
    this.document = editor.getEditorDocument();
    this.caretOffset = editor.getCaretPosition();
    // Copies the event's command list, so later changes to that list do not alter this record.
    this.changes = new ArrayList(edit.commands);
    this.inserting = inserting;
    this.offset = edit.getOffset();
    this.length = edit.getLength();
    this.undoStack.addAll(this.changes);
    this.redoStack.clear();
  }
  
  public final void redo() {
    // The notification kinds are mirrored between the two methods: an inserting edit announces an
    // insert here and a remove in undo().
    if (this.inserting) {
      this.document.listeners.beginInsert(this.offset, this.length);
    } else {
      this.document.listeners.beginRemove(this.offset, this.length);
    } 
    try {
      for (int i = 0; i < this.changes.size(); i++) {
        CommandBase command = (CommandBase)this.changes.get(i);
        // undo() pushed the commands in reverse, so changes[0] is on top of the redo list. This
        // check fails if another record's command sits above them.
        Preconditions.check(this.redoStack.get(this.redoStack.size() - 1) == command);
        command.execute();
        this.redoStack.remove(command);
        this.undoStack.add(command);
      } 
    } finally {
      // fireChange runs even if a command throws, so each begin notification is closed.
      this.document.listeners.fireChange();
    } 
    this.editor.setCaretPosition(this.caretOffset);
  }
  
  public final void undo() {
    // The caret is set before replaying here, and after replaying in redo().
    this.editor.setCaretPosition(this.caretOffset);
    if (this.inserting) {
      this.document.listeners.beginRemove(this.offset, this.length);
    } else {
      this.document.listeners.beginInsert(this.offset, this.length);
    } 
    try {
      for (int i = this.changes.size() - 1; i >= 0; i--) {
        CommandBase command = (CommandBase)this.changes.get(i);
        // addAll and redo() leave the last change on top of the undo list, which is why the loop
        // runs backwards.
        Preconditions.check(this.undoStack.get(this.undoStack.size() - 1) == command);
        command.undo();
        this.undoStack.remove(command);
        this.redoStack.add(command);
      } 
    } finally {
      this.document.listeners.fireChange();
    } 
  }
}
