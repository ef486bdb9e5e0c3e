package talvatra;

import java.awt.event.ActionEvent;

/**
 * Asked before any action performs; false cancels the action.
 */
public interface Confirmer {
  boolean confirm(AppAction action, ActionEvent event);
}
