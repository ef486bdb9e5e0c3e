package talvatra;

import java.awt.event.ActionEvent;

import javax.swing.Action;

public final class CutAction extends FocusedEditorAction {
	public CutAction(ViewProvider provider) {
		super(provider);
		this.setName("Cut");
		this.setKeyStroke('X', Accelerators.modifierMask);
	}

	/**
	 * Cutting is offered only in editable editors.
	 */
	public final boolean isEnabledFor(TextEditor editor) {
		return editor.isEditable();
	}

	public final void performFor(TextEditor editor) {
		// Delegates to the editor's own "cut" action so that Swing's clipboard handling applies.
		Action action;
		(action = editor.getActionMap().get("cut")).actionPerformed(new ActionEvent(editor, ActionEvent.ACTION_FIRST, ""));
	}
}
