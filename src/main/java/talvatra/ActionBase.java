package talvatra;

import java.awt.event.ActionEvent;

/**
 * ContextActionBase whose work is done in applyCurrent: selection is the source and event the
 * action event being performed.
 */
public abstract class ActionBase extends ContextActionBase {

  public ActionContext selection;

  public ActionEvent event;

  public abstract void applyCurrent();

  public final void actionPerformed() {
    this.selection = this.context;
    this.event = this.currentEvent;
    applyCurrent();
  }
}
