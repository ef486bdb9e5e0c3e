package talvatra;

import java.awt.event.ActionEvent;

import javax.swing.text.JTextComponent;
import javax.swing.text.TextAction;

/**
 * Editor action that runs on the text component the event came from.
 */
public abstract class TextComponentAction extends TextAction {

  public TextComponentAction(String name) {
    super(name);
  }

  public abstract void performAction(JTextComponent component);

  public final void actionPerformed(ActionEvent e) {
    JTextComponent component = getTextComponent(e);
    if (component != null) {
      performAction(component);
    }
  }
}
