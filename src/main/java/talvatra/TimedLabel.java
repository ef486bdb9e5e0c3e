package talvatra;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * A text of a tool bar with a tooltip.
 */
public final class TimedLabel
  implements ToolBarItem
{
  private final JLabel label;

  public TimedLabel(String text, String tooltip)
  {
    label = new JLabel(text);
    label.setToolTipText(tooltip);
  }

  public final JComponent getComponent()
  {
    return label;
  }
}
