package talvatra;

/**
 * Told of every change of a ChangeEvent2 it listens to.
 */
public interface ResultListener2 {
  public abstract void accept(ChangeEvent2 event);
}
