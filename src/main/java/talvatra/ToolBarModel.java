package talvatra;

import javax.swing.JComponent;
import javax.swing.JToolBar;

/**
 * A window's tool bar: icon buttons for actions, in groups split by separators.
 */
public final class ToolBarModel {
  private final JToolBar toolBar;

  public static final ToolBarModel create(String name) {
    return new ToolBarModel(name);
  }

  private ToolBarModel(String name) {
    toolBar = new JToolBar(name);
    toolBar.setFloatable(false);
    toolBar.setRollover(true);
  }

  public final void addAction(AppAction action) {
    toolBar.add(ActionFactory.createIconButton(action));
  }

  public final void addSeparator() {
    toolBar.addSeparator();
  }

  public final JComponent getComponent() {
    return toolBar;
  }
}
