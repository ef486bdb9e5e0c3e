package talvatra;

/**
 * ContextActionBase whose work is done in run3, on the context it was last updated from.
 */
public abstract class SelectionContextAction extends ContextActionBase {

  public abstract void run3();

  public final void actionPerformed() {
    run3();
  }
}
