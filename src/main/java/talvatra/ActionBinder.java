/*
 * Makes a table perform an action on a left double click, or on Enter while the table has focus.
 * The mouse path builds its own event with the table as source.
 */
package talvatra;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * Binds an action to a table: a double click on a row or Enter performs it.
 */
public final class ActionBinder {
  private ActionBinder() {
  }

  public static final void bind(final BaseTable table, final AppAction action) {
    table.addMouseListener(new MouseAdapter() {
      public final void mouseClicked(MouseEvent e) {
        if (SwingUtilities.isLeftMouseButton(e) && e.getClickCount() == 2) {
          action.actionPerformed(new ActionEvent(table, ActionEvent.ACTION_PERFORMED, null));
        }
      }
    });
    table.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), action);
    // The action object is its own action map key, which ties the Enter binding in the input map
    // to it.
    table.getActionMap().put(action, action);
  }
}
