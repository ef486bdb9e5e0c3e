package talvatra;

import java.util.List;

import javax.swing.JComponent;

/**
 * Arranges the buttons of a RadioButtonGroup in a panel.
 */
public abstract class LayoutStrategy {
  private final String name;

  public LayoutStrategy(String name) {
    this.name = name;
  }

  /**
   * buttons holds RadioButtonGroup.ButtonEntry objects; layoutContext may be null.
   */
  public abstract JComponent layout(List buttons, ColumnCollection layoutContext);

  public final String toString() {
    return name;
  }
}
