package talvatra;

/**
 * ContextActionBase under the acceptItem/applyToItem names; item is the source being applied to.
 */
public abstract class SelectionFilter extends ContextActionBase {

  public ChangeEvent2 item;

  public abstract boolean acceptItem(ChangeEvent2 item);

  public abstract void applyToItem();

  public final boolean accepts(ChangeEvent2 context) {
    return acceptItem(context);
  }

  public final void actionPerformed() {
    this.item = this.context;
    applyToItem();
  }
}
