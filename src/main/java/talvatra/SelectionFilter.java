package talvatra;

/**
 * ContextActionBase under the acceptItem/applyToItem names; item is the source being applied to.
 */
public abstract class SelectionFilter extends ContextActionBase {

  public ActionContext item;

  public abstract boolean acceptItem(ActionContext item);

  public abstract void applyToItem();

  public final boolean accepts(ActionContext context) {
    return acceptItem(context);
  }

  public final void actionPerformed() {
    this.item = this.context;
    applyToItem();
  }
}
