/*
 * Home key action for text components that alternates the caret between the first non-blank
 * character of the line and the line start. installKeys binds it to Home and to Shift+Home; the
 * Shift version extends the selection through moveCaretPosition. A BadLocationException produces
 * the look and feel's error feedback instead of moving the caret.
 */
package talvatra;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.Keymap;

public final class SmartHomeAction extends TextComponentAction {
	public static void installKeys(Keymap keymap) {
// replace the HOME key action with SmartHomeAction
		keymap.addActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_HOME, 0), new SmartHomeAction("smart-home", false));

// and its selection version
		keymap.addActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_HOME, KeyEvent.SHIFT_MASK), new SmartHomeAction("smart-home-select", true));
	}

	private final boolean extendSelection;

	private SmartHomeAction(String name, boolean extendSelection) {
		super(name);

		this.extendSelection = extendSelection;
	}

	public void performAction(JTextComponent component) {
		try {
			int position = computeSmartHome(component, component.getCaretPosition());

			if (extendSelection) {
				component.moveCaretPosition(position);
			}
			else {
				component.setCaretPosition(position);
			}
		}
		catch (final BadLocationException exception) {
			UIManager.getLookAndFeel().provideErrorFeedback(component);
		}
	}

	private static int computeSmartHome(JTextComponent component, int position) throws BadLocationException {
		int lineStart = TextEditing.getLineBoundary(component, position, -1);
		int lineEnd = TextEditing.getLineBoundary(component, position, 1);
		// An empty line has only one possible position.
		if (lineStart == lineEnd) return lineStart;

		String lineText = component.getDocument().getText(lineStart, lineEnd - lineStart);

		int i = 0;
		while (i < lineText.length()) {
			char c = lineText.charAt(i);
			if (c != ' ' && c != '\t') {
				break;
			}
			i++;
		}

		// Example: for "    x" with the caret 4 past lineStart, i is 4, so the caret goes to
		// lineStart; from any other position it goes to lineStart + 4. A line of only blanks gives
		// i equal to its length.
		if (lineStart + i == position) return lineStart;

		return lineStart + i;
	}
}
