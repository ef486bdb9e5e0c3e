package talvatra;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Tells the user why an input was refused and moves the focus to the component that holds it.
 */
public class InputFailureHandler {
  private static final InputFailureHandler INSTANCE = new InputFailureHandler();

  public static final InputFailureHandler getInstance() {
    return INSTANCE;
  }

  public void handle(InvalidInputException e) {
    JComponent component = e.getComponent();
    Dialogs.showMessage(e.getMessage(), "Invalid Input", SwingUtilities.getWindowAncestor(component));
    component.requestFocusInWindow();
  }
}
