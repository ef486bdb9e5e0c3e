/*
 * Provides previous-block and next-block actions for a multi-viewport editor and keeps their
 * enabled state current. The constructor builds both actions and, for each viewport the model
 * lists at that moment, registers this object as change, focus, caret and editor listener and
 * binds F8 and F7 in that editor to the same actions. Every listener callback ignores its event
 * and calls updateState. Performing an action goes through the static previousBlock or nextBlock
 * into gotoPrevious or gotoNext, which scroll to and focus the target found from the caret line.
 */
package talvatra;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public final class BlockNavigator implements ChangeListener, CaretListener, FocusListener, ChangeHandler, FocusGroupListener {
	private final ViewProvider editor;
	public final AppAction previousAction;
	public final AppAction nextAction;

	public BlockNavigator(ViewProvider editor)
	{
		this.editor = editor;
		this.previousAction = new AppAction() {
				public void perform()
				{
					BlockNavigator.previousBlock(BlockNavigator.this);
				}
			};
		this.nextAction = new AppAction() {
				public void perform()
				{
					BlockNavigator.nextBlock(BlockNavigator.this);
				}
			};
		this.previousAction.setName(DiffStrings.previousName());
		this.previousAction.setDescription(DiffStrings.previousName());
		this.previousAction.setIcon(DiffIcons.getPreviousIcon());
		// Alt+Up and Alt+Down are set on the actions themselves, while F8 and F7 are bound per
		// editor in the loop below.
		this.previousAction.setKeyStroke(KeyEvent.VK_UP, InputEvent.ALT_MASK);
		this.nextAction.setName(DiffStrings.nextName());
		this.nextAction.setDescription(DiffStrings.nextName());
		this.nextAction.setIcon(DiffIcons.getNextIcon());
		this.nextAction.setKeyStroke(KeyEvent.VK_DOWN, InputEvent.ALT_MASK);
		// Listeners go on both the viewport and its editor, so a caret move, focus change or
		// editor notification in any viewport recomputes enablement.
		java.util.Iterator iterator = editor.getModel().getItems();

		while (iterator.hasNext()) {
			EditorViewport data;
			(data = (EditorViewport) iterator.next()).addChangeListener(this);
			data.editor.addFocusListener(this);
			data.editor.addCaretListener(this);
			data.editor.addListener(this);
			// The action map keys link each editor's input map entries to the shared actions: F8
			// to previous, F7 to next.
			data.editor.getActionMap().put("gotoPreviousBlock", this.previousAction);
			data.editor.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0), "gotoPreviousBlock");
			data.editor.getActionMap().put("gotoNextBlock", this.nextAction);
			data.editor.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0), "gotoNextBlock");
		}

		// The model itself is also registered, so its notifications reach updateState through the
		// listener callbacks as well.
		editor.getModel().addListener(this);
	}

	/**
	 * Each action is enabled only when a viewport is focused, its editor is enabled, and a search
	 * from its caret line finds a target; with no focused viewport both are disabled.
	 */
	public void updateState()
	{
		EditorViewport data;
		data = this.editor.getModel().getFocusedItem();
		// Short-circuiting keeps findPrevious and findNext from being called with a null viewport.
		this.previousAction.setEnabled((data != null) && data.editor.isEnabled() && (findPrevious(data) != null));
		this.nextAction.setEnabled((data != null) && data.editor.isEnabled() && (findNext(data) != null));
	}

	public void stateChanged(ChangeEvent event)
	{
		updateState();
	}

	public void caretUpdate(CaretEvent event)
	{
		updateState();
	}

	public void focusGained(FocusEvent event)
	{
		updateState();
	}

	public void focusLost(FocusEvent event)
	{
		updateState();
	}

	public void handle(TextEditor editor)
	{
		updateState();
	}

	public void run2()
	{
		updateState();
	}

	/**
	 * Returns without change when no viewport is focused or no earlier target exists; otherwise
	 * scrolls to and focuses the target, then recomputes enablement.
	 */
	private void gotoPrevious()
	{
		EditorViewport data;
		if ((data = this.editor.getModel().getFocusedItem()) == null) {
			return;
		}

		PairProvider line;
		if ((line = findPrevious(data)) == null) {
			return;
		}

		ComponentScroller.scrollAndFocusCentered(this.editor, line);
		updateState();
	}

	private void gotoNext()
	{
		EditorViewport data;
		if ((data = this.editor.getModel().getFocusedItem()) == null) {
			return;
		}

		PairProvider line;
		if ((line = findNext(data)) == null) {
			return;
		}

		ComponentScroller.scrollAndFocusCentered(this.editor, line);
		updateState();
	}

	/**
	 * Both searches start from the line node under the focused viewport's caret.
	 */
	private static PairProvider findPrevious(EditorViewport data)
	{
		TextLine start;
		start = TextViewUtil.getCaretNode(data);
		return TreeNavigator2.findPreviousSelection(start);
	}

	private static PairProvider findNext(EditorViewport data)
	{
		TextLine start;
		start = TextViewUtil.getCaretNode(data);
		return TreeNavigator2.findNextSelection(start);
	}

	/**
	 * Static entry points that the anonymous actions call to reach the private navigation methods.
	 */
	public static final void previousBlock(BlockNavigator navigator)
	{
		navigator.gotoPrevious();
	}

	public static final void nextBlock(BlockNavigator navigator)
	{
		navigator.gotoNext();
	}
}
