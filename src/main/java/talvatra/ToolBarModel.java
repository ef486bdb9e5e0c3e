package talvatra;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JToolBar;

/**
 * A window's tool bar: icon buttons for actions, in groups split by separators. Actions that
 * depend on a selection follow the change source given to update.
 */
public final class ToolBarModel {
  private final JToolBar toolBar;
  private final List actions = new ArrayList();

  public static final ToolBarModel create(String name) {
    return new ToolBarModel(name);
  }

  private ToolBarModel(String name) {
    toolBar = new JToolBar(name);
    toolBar.setFloatable(false);
    toolBar.setRollover(true);
  }

  public final void addAction(AppAction action) {
    actions.add(action);
    toolBar.add(ActionFactory.createIconButton(action));
  }

  public final void addSeparator() {
    toolBar.addSeparator();
  }

  public final JComponent getComponent() {
    return toolBar;
  }

  /**
   * Disables the actions that depend on a selection until the next update.
   */
  public final void clear() {
    for (Iterator it = actions.iterator(); it.hasNext();) {
      AppAction action = (AppAction) it.next();
      if (action instanceof ContextActionBase) {
        action.setEnabled(false);
      }
    }
  }

  /**
   * Lets the actions that depend on a selection take their state from the source.
   */
  public final void update(ActionContext source) {
    for (Iterator it = actions.iterator(); it.hasNext();) {
      AppAction action = (AppAction) it.next();
      if (action instanceof ContextActionBase) {
        ((ContextActionBase) action).update(source);
      }
    }
  }
}
