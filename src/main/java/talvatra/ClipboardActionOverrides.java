/*
 * Replaces the text cut action in an action map with one that does nothing on read-only components
 * and prepares the edit before cutting.
 */
package talvatra;

import javax.swing.ActionMap;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.JTextComponent;

/**
 * Cut that takes the caret's whole line when nothing is selected.
 */
public final class ClipboardActionOverrides extends TextComponentAction {

  public static final void register(ActionMap map) {
    // The standard cut key maps to this instance, replacing whatever the map held there.
    map.put(DefaultEditorKit.cutAction, new ClipboardActionOverrides());
  }

  private ClipboardActionOverrides() {
    super(DefaultEditorKit.cutAction);
  }

  public final void performAction(JTextComponent component) {
    if (TextEditing.isEditable(component)) {
      // prepareEdit runs first, so cut acts on the selection it leaves behind.
      TextEditing.prepareEdit(component);
      component.cut();
    }
  }
}
