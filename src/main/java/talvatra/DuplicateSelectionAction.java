/*
 * Text action, bound by install to the accelerator modifier plus D, that inserts a copy of the
 * selected text directly in front of the selection once TextEditing allows and prepares the edit.
 */
package talvatra;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.text.Keymap;

public final class DuplicateSelectionAction extends TextComponentAction {

  public static void install(Keymap m) {
    m.addActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_D, Accelerators.modifierMask),
                            new DuplicateSelectionAction());
  }

  private DuplicateSelectionAction() {
    super("duplicate-selection");
  }

  public void performAction(JTextComponent component) {
    if (!TextEditing.isEditable(component)) {
      return;
    }
    TextEditing.prepareEdit(component);

    Document d = component.getDocument();
    try {
      // Selection start and end may come in either order, so the lower one is used; inserting
      // there puts the copy ahead of the original, e.g. selecting "ab" in "xaby" gives "xababy".
      int start = Math.min(component.getSelectionStart(), component.getSelectionEnd());
      d.insertString(start, component.getSelectedText(), null);
    }
    catch (BadLocationException e) {
      // A bad offset from insertString gives the look and feel's error feedback instead of
      // propagating.
      UIManager.getLookAndFeel().provideErrorFeedback(component);
    }
  }

}
