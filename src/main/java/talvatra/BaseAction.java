package talvatra;

/**
 * ContextActionBase under the accept/process names; currentItem is the source being performed on.
 */
public abstract class BaseAction extends ContextActionBase {

  public ActionContext currentItem;

  public abstract boolean accept(ActionContext event);

  public abstract void process();

  public final boolean accepts(ActionContext context) {
    return accept(context);
  }

  public final void actionPerformed() {
    this.currentItem = this.context;
    process();
  }
}
