package talvatra;

/**
 * Told of every change of a ActionContext it listens to.
 */
public interface ActionContextListener {
  public abstract void accept(ActionContext event);
}
