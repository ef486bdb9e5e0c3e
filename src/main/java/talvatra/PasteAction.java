/*
 * Paste command for the focused text editor. It is enabled only while that editor is editable, and
 * it runs by firing the editor's own "paste" entry from its Swing action map, with the editor as
 * event source.
 */
package talvatra;

import java.awt.event.ActionEvent;

import javax.swing.Action;

public final class PasteAction extends FocusedEditorAction {
	public PasteAction(ViewProvider provider) {
		super(provider);
		this.setName(DiffStrings.getPasteLabel());
		this.setKeyStroke('V', Accelerators.modifierMask);
	}

	public final boolean isEnabledFor(TextEditor editor) {
		return editor.isEditable();
	}

	public final void performFor(TextEditor editor) {
		Action action;
		(action = editor.getActionMap().get("paste")).actionPerformed(new ActionEvent(editor, ActionEvent.ACTION_FIRST, ""));
	}
}
