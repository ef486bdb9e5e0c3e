package talvatra;

/**
 * ContextActionBase under the accept/process names; currentItem is the source being performed on.
 */
public abstract class BaseAction extends ContextActionBase {

  public ChangeEvent2 currentItem;

  public abstract boolean accept(ChangeEvent2 event);

  public abstract void process();

  public final boolean accepts(ChangeEvent2 context) {
    return accept(context);
  }

  public final void actionPerformed() {
    this.currentItem = this.context;
    process();
  }
}
