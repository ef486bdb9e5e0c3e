package talvatra;

/**
 * Told by a FocusGroup each time it sets its focused item.
 */
public interface FocusGroupListener {

  public abstract void run2();
}
