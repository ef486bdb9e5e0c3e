package talvatra;

import javax.swing.ActionMap;
import javax.swing.JTable;

/**
 * The keyboard actions of a table.
 */
public final class TableActions {

  /**
   * Lets the table's actions that depend on a selection take their state from the source.
   */
  public static void update(JTable table, ActionContext source) {
    ActionMap actions = table.getActionMap();
    Object[] keys = actions.keys();
    for (int i = 0; keys != null && i < keys.length; i++) {
      if (actions.get(keys[i]) instanceof ContextActionBase) {
        ((ContextActionBase) actions.get(keys[i])).update(source);
      }
    }
  }
}
