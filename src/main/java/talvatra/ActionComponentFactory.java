package talvatra;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;

/**
 * Builds buttons and menu items bound to actions. Checkable actions get check box items that follow
 * the action's checked state.
 */
public final class ActionComponentFactory {

  /**
   * A button with the action's text and icon.
   */
  public final JButton createButton(AppAction action) {
    return new JButton(action);
  }

  /**
   * A tool bar button that shows only the icon, or the text when the action has no icon.
   */
  public final JButton createIconButton(AppAction action) {
    JButton button = new JButton(action);
    button.setHideActionText(action.getIcon() != null);
    button.setFocusable(false);
    return button;
  }

  /**
   * A menu item without the icon.
   */
  public final JMenuItem createMenuItem(AppAction action) {
    JMenuItem item = createIconMenuItem(action);
    item.setIcon(null);
    return item;
  }

  public final JMenuItem createIconMenuItem(AppAction action) {
    if (!action.isCheckable()) {
      return new JMenuItem(action);
    }
    JCheckBoxMenuItem item = new JCheckBoxMenuItem(action);
    bindChecked(action, item);
    return item;
  }

  private static void bindChecked(final AppAction action, final AbstractButton button) {
    button.setSelected(action.isChecked());
    action.addPropertyChangeListener(new PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent e) {
        if ("Checked".equals(e.getPropertyName())) {
          button.setSelected(action.isChecked());
        }
      }
    });
  }
}
