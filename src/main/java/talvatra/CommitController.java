package talvatra;

import java.util.List;

/**
 * A commit wizard: its confirmation page hands over the checked entries and itself.
 */
public abstract class CommitController extends PageController {
  public List selection;
  public CommitItemsPanel panel;

  public CommitController(InputFailureHandler failureHandler) {
    super(failureHandler);
  }

  public final void setSelection(List selection) {
    this.selection = selection;
  }

  public final void setPanel(CommitItemsPanel panel) {
    this.panel = panel;
  }
}
