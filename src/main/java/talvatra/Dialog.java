package talvatra;

/**
 * A dialog panel whose input is checked by {@link #validate()} before OK closes it; a refused
 * input goes to the failure handler and the dialog stays open.
 */
public abstract class Dialog extends OkCancelDialogPanel {
  private final InputFailureHandler failureHandler;

  public Dialog(InputFailureHandler failureHandler) {
    this.failureHandler = failureHandler;
  }

  public abstract void validate() throws InvalidInputException;

  public void onAccept() {
    try {
      validate();
    } catch (InvalidInputException e) {
      failureHandler.handle(e);
      return;
    }
    super.onAccept();
  }
}
