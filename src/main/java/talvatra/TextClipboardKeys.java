/*
 * Adds extra key bindings to text components. Each component gets Insert/Delete clipboard keys and
 * clipboard action overrides. All components share one keymap of editing actions, built on the
 * first call and reused after that.
 */
package talvatra;

import java.awt.event.KeyEvent;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.KeyStroke;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.JTextComponent;
import javax.swing.text.Keymap;

public final class TextClipboardKeys {
  private static Keymap keymap;

  public static final void install(JTextComponent component) {
    registerKeys(component.getInputMap(), component.getActionMap());

    component.setKeymap(buildKeymap(component));
  }

  private static Keymap buildKeymap(JTextComponent component) {
    if (keymap == null) {
      // Built once with the first component's keymap as parent; every later component gets this
      // same keymap even if its own keymap differs.
      keymap = JTextComponent.addKeymap(null, component.getKeymap());

      SmartHomeAction.installKeys(keymap);
      DeleteLineAction.install(keymap);
      DuplicateSelectionAction.install(keymap);
      ScrollAction.install(keymap);
    }

    return keymap;
  }

  private static void registerKeys(InputMap map, ActionMap map1) {
    // clipboard shortcuts on the Insert and Delete keys
    map.put(KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, Accelerators.modifierMask), DefaultEditorKit.copyAction);
    // Shift+Insert pastes and Shift+Delete cuts, alongside the modifier+Insert copy above.
    map.put(KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, KeyEvent.SHIFT_MASK), DefaultEditorKit.pasteAction);
    map.put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, KeyEvent.SHIFT_MASK), DefaultEditorKit.cutAction);

    ClipboardActionOverrides.register(map1);

    CopyToClipboardAction.register(map1);
    DeletePreviousAction.register(map1);
  }
}
