package talvatra;

import java.awt.event.ActionEvent;

import javax.swing.Action;

public final class CopyTextAction extends FocusedEditorAction {
	public CopyTextAction(ViewProvider provider) {
		super(provider);
		this.setName("Copy");
		this.setKeyStroke('C', Accelerators.modifierMask);
	}

	/**
	 * Copying is offered in every editor, also the read-only ones.
	 */
	public final boolean isEnabledFor(TextEditor editor) {
		return true;
	}

	public final void performFor(TextEditor editor) {
		// Delegates to the editor's own "copy" action so that Swing's clipboard handling applies.
		Action action;
		(action = editor.getActionMap().get("copy")).actionPerformed(new ActionEvent(editor, ActionEvent.ACTION_FIRST, ""));
	}
}
