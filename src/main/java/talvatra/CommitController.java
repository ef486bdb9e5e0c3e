package talvatra;

import java.util.List;

/**
 * A commit wizard: its confirmation page hands over the checked entries and itself; Finish on the
 * filled page takes the entries and closes the wizard, Back goes back.
 */
public abstract class CommitController extends PageController {
  public List selection;
  public CommitItemsPanel panel;
  boolean finishing;

  public CommitController(InputFailureHandler failureHandler) {
    super(failureHandler);
  }

  public final void setSelection(List selection) {
    this.selection = selection;
  }

  public final void setPanel(CommitItemsPanel panel) {
    this.panel = panel;
  }

  public void reset() {
    panel = null;
    super.reset();
  }

  void next() {
    finishing = panel != null;
    if (finishing) {
      panel.onLeave(this);
    } else {
      super.next();
    }
  }

  public void pageLeft() {
    panel = null;
    if (finishing) {
      close();
    } else {
      super.pageLeft();
    }
  }
}
