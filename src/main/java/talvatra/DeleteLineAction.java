/*
 * install binds a new instance to the shortcut in the given keymap. performAction removes the root
 * element's line that holds the caret. It does nothing when TextEditing reports the component as
 * not editable.
 */
package talvatra;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;
import javax.swing.text.Keymap;

/**
 * Removes the caret's line with its line break; bound to Y with the platform shortcut modifier.
 */
public final class DeleteLineAction extends TextComponentAction {

  public static void install(Keymap keymap) {
    keymap.addActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_Y, Accelerators.modifierMask), new DeleteLineAction());
  }

  private DeleteLineAction() {
    super("delete-line");
  }

  public void performAction(JTextComponent component) {
    if (!TextEditing.isEditable(component)) {
      return;
    }
    Element root = component.getDocument().getDefaultRootElement();
    Element line = root.getElement(root.getElementIndex(component.getCaretPosition()));
    // In a Swing document the last line ends one past the length, so the end is clamped. For
    // "abcde\nfghi", length 10, the last line runs from 6 to 11, and 4 characters are removed.
    int end = Math.min(line.getEndOffset(), component.getDocument().getLength());
    try {
      component.getDocument().remove(line.getStartOffset(), end - line.getStartOffset());
    } catch (BadLocationException e) {
      UIManager.getLookAndFeel().provideErrorFeedback(component);
    }
  }
}
