/*
 * Base action that sends caret moves, editor change notifications and triggers to two subclass
 * hooks, always passing the focused editor and the caret line of the focused viewport. The
 * constructor registers the instance with each editor already in the tab model and with the model
 * itself, and starts disabled. Each entry point does nothing when there is no focused item, no
 * caret line or no focused field.
 */
package talvatra;

import java.util.Iterator;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * Base class for concrete <code>Action</code>s that need to react on caret changes in the tab model.
 */
public abstract class CaretAwareAction extends AppAction implements CaretListener, ChangeHandler, FocusGroupListener {
  private final ViewProvider tabs;

  public CaretAwareAction(final ViewProvider tabs) {
    Preconditions.checkNotNull(tabs);

    this.tabs = tabs;

    // Only viewports present at construction get listeners here, and every item must be an
    // EditorViewport or the cast fails.
    for (final Iterator it = tabs.getModel().getItems(); it.hasNext();) {
      final EditorViewport viewport = (EditorViewport)it.next();
      final TextEditor editor = viewport.editor;

      editor.addCaretListener(this);
      editor.addListener(this);
    }
    tabs.getModel().addListener(this);

    setEnabled(false);
  }

  public abstract void onCaretChanged(TextEditor editor, TextLine node);

  public abstract void onActivated(TextEditor editor, TextLine node);

  /**
   * The event itself is ignored; the state is read again from the tab model.
   */
  public final void caretUpdate(final CaretEvent e) {
    final TextLine target = currentTarget();
    if (target == null) {
      return;
    }

    final TextEditor editor = tabs.getModel().getFocusedField();
    if (editor == null) {
      return;
    }

    onCaretChanged(editor, target);
  }

  /**
   * The editor argument is ignored in favour of the model's focused field, so a change in any
   * editor is handled against the focused one.
   */
  public final void handle(final TextEditor editor) {
    final TextLine target = currentTarget();
    if (target == null) {
      return;
    }

    final TextEditor activeEditor = tabs.getModel().getFocusedField();
    if (activeEditor == null) {
      return;
    }

    onCaretChanged(activeEditor, target);
  }

  /**
   * The only path to onActivated; caretUpdate, handle and run2 all call onCaretChanged.
   */
  public final void perform() {
    final TextLine target = currentTarget();
    if (target == null) {
      return;
    }

    final TextEditor editor = tabs.getModel().getFocusedField();
    if (editor == null) {
      return;
    }

    onActivated(editor, target);
  }

  public final void run2() {
    final TextLine target = currentTarget();
    if (target == null) {
      return;
    }

    final TextEditor editor = tabs.getModel().getFocusedField();
    if (editor == null) {
      return;
    }

    onCaretChanged(editor, target);
  }

  /**
   * Null when nothing is focused; otherwise whatever TextViewUtil.getCaretNode returns for the
   * focused viewport.
   */
  private TextLine currentTarget() {
    final EditorViewport selected = tabs.getModel().getFocusedItem();
    if (selected == null) {
      return null;
    }

    return TextViewUtil.getCaretNode(selected);
  }
}
