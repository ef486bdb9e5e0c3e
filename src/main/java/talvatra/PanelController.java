package talvatra;

/**
 * A wizard with a page that picks a repository directory; the page hands its choice to select.
 */
public abstract class PanelController extends PageController {

  public PanelController(InputFailureHandler failureHandler) {
    super(failureHandler);
  }

  public abstract void select(RefreshState directory);
}
