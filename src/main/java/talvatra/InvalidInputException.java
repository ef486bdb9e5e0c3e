package talvatra;

import javax.swing.JComponent;

/**
 * Thrown when an input is invalid; names the form field or the component that holds the input.
 */
public final class InvalidInputException extends Exception {
  public final ViewSource source;
  public final JComponent component;

  public InvalidInputException(ViewSource source, String message) {
    super(message);
    this.source = source;
    this.component = null;
  }

  public InvalidInputException(JComponent component, String message) {
    super(message);
    this.source = null;
    this.component = component;
  }

  /**
   * The component that holds the invalid input.
   */
  public final JComponent getComponent() {
    return source != null ? source.getToolBar() : component;
  }
}
