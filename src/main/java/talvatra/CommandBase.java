/*
 * Base for commands that can be executed and undone, bound to a LineRootElement that must not be
 * null. apply passes a ChangeListBuilder to that element's fireEvent.
 */
package talvatra;

public abstract class CommandBase {

  private final LineRootElement target;


  public CommandBase(final LineRootElement target) {
    Preconditions.checkNotNull(target);
    this.target = target;
  }


  public abstract void execute();


  public abstract void undo();


  public final void apply(final ChangeListBuilder queue) {
    target.fireEvent(queue);
  }
}
