package talvatra;

import javax.swing.JComponent;

/**
 * A titled pane whose tool bar follows the title.
 */
public final class InfoPanel extends TitledPane {
  /**
   * The whole pane, for listeners on it.
   */
  public final JComponent component = this;

  public InfoPanel(String title, ToolBarModel toolBar, JComponent content, ColumnCollection columns) {
    super(title, toolBar.getComponent(), content, columns);
  }
}
