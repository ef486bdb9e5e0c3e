package talvatra;

/**
 * ContextActionBase whose work is done in performOnContext, on the context it was last updated from.
 */
public abstract class SelectionContextAction extends ContextActionBase {

  public abstract void performOnContext();

  public final void actionPerformed() {
    performOnContext();
  }
}
