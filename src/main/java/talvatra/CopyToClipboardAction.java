/*
 * Puts this action under the copy key of an action map. It calls TextEditing.prepareEdit on the
 * component before the component's own copy.
 */
package talvatra;

import javax.swing.ActionMap;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.JTextComponent;

/**
 * Copy that takes the caret's whole line when nothing is selected.
 */
public final class CopyToClipboardAction extends TextComponentAction {

  public static final void register(ActionMap map) {
    map.put(DefaultEditorKit.copyAction, new CopyToClipboardAction());
  }

  private CopyToClipboardAction() {
    super(DefaultEditorKit.copyAction);
  }

  public final void performAction(JTextComponent component) {
    TextEditing.prepareEdit(component);
    component.copy();
  }
}
