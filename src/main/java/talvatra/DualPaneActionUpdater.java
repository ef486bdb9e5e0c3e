/*
 * Decides whether an undo- or redo-style action is enabled for a text editor in a two-pane compare
 * view, and performs it. It listens to both editors and to all four undo and redo buttons,
 * recalculating enablement whenever any of them changes. Subclasses choose which action of a
 * decorator is used; the decorator is picked by the editor's side, falling back to the other side
 * when the editor's own document is disabled.
 */
package talvatra;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Updates actions which need information about both panels of a compare panel.
 */
public abstract class DualPaneActionUpdater extends FocusedEditorAction implements ChangeHandler, PropertyChangeListener {

    private final ComparePanels context;

    public abstract AppAction getAction(UndoRedoManager source);

    public DualPaneActionUpdater(ComparePanels context) {
        super(context);
        this.context = context;

        context.getLeftTextComponent().addListener(this);
        context.getRightTextComponent().addListener(this);

        // Button property changes, such as an enabled flag toggling after an edit or undo, mean
        // this action's enablement may have changed as well.
        context.leftDecorator.undoButton.addPropertyChangeListener (this);
        context.leftDecorator.redoButton.addPropertyChangeListener (this);
        context.rightDecorator.undoButton.addPropertyChangeListener (this);
        context.rightDecorator.redoButton.addPropertyChangeListener (this);
    }

    /**
     * Called if one of the text editors notifies a change.
     */
    public final void handle(TextEditor editor) {
        updateEnabled();
    }

    /**
     * Called if an undo or redo button of one of the editors has changed its properties.
     */
    public final void propertyChange(PropertyChangeEvent event) {
        updateEnabled();
    }

    public final boolean isEnabledFor(TextEditor editor) {
        UndoRedoManager manager;
        // Disabled when no decorator qualifies or when the chosen decorator's action is itself
        // disabled.
        if ((manager = findTarget(editor)) == null || !getAction(manager).isEnabled())
            return false;

        return true;
    }

    public final void performFor(TextEditor editor) {
        UndoRedoManager manager;
        if ((manager = findTarget(editor)) == null)
            return;

        // The editor becomes the event source, so the delegated action can see which pane started
        // it.
        getAction(manager).actionPerformed(new ActionEvent(editor, ActionEvent.ACTION_PERFORMED, ""));
    }

    private UndoRedoManager findTarget(TextEditor editor) {
        // Example: the left editor with a disabled document but an enabled right document yields
        // the right decorator; if both documents are disabled, or the editor belongs to neither
        // pane, null is returned.
        if (editor == context.getLeftTextComponent()) {
            if (editor.getEditorDocument().isEnabled())
                return context.leftDecorator;
            else if (context.getRightTextComponent().getEditorDocument().isEnabled())
                return context.rightDecorator;
        } else if (editor == context.getRightTextComponent()) {
            if (editor.getEditorDocument().isEnabled())
                return context.rightDecorator;
            else if (context.getLeftTextComponent().getEditorDocument().isEnabled())
                return context.leftDecorator;
        }

        return null;
    }
}
