package talvatra;

/**
 * ContextActionBase under the isEnabledFor/perform names; operation is the source it was last
 * updated from, which perform works on.
 */
public abstract class TableOperationAction extends ContextActionBase {
  public ActionContext operation;

  public abstract boolean isEnabledFor(ActionContext operation);

  public abstract void perform();

  public final boolean accepts(ActionContext context) {
    this.operation = context;
    return isEnabledFor(context);
  }

  public final void actionPerformed() {
    perform();
  }
}
