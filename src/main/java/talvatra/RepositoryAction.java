/*
 * Sets up a tree action tied to the right text component of the compare panels with its name,
 * description, copy-left icon and Ctrl+Q shortcut, while its behaviour comes from TreeActionBase.
 */
package talvatra;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

public final class RepositoryAction extends TreeActionBase {
  public RepositoryAction(ComparePanels panels) {
    super(panels, panels.getRightTextComponent());
    setName(DiffStrings.getActionName());
    setDescription(DiffStrings.getActionDescription());
    setIcon(DiffIcons.getCopyLeftIcon());
    setKeyStroke(KeyEvent.VK_Q, InputEvent.CTRL_MASK);
  }
}
