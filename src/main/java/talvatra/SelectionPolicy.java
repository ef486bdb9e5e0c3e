package talvatra;

/**
 * Tells which blocks of a comparison have no lines of their own.
 */
public interface SelectionPolicy {

  public abstract boolean isEmpty(LinkedNode node);
}
