/*
 * Wraps a non-focusable JButton showing the given text, exposed as a tool bar item through
 * getComponent.
 */
package talvatra;

import javax.swing.JButton;
import javax.swing.JComponent;

/**
 * A text button of a tool bar.
 */
public final class ToolBarButton
  implements ToolBarItem
{
  private final JButton button;

  public ToolBarButton(String text)
  {
    button = new JButton(text);
    // Clicking the button does not take keyboard focus from the component that has it.
    button.setFocusable(false);
  }

  public final JComponent getComponent()
  {
    return button;
  }
}
