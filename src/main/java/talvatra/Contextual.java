package talvatra;

/**
 * Knows the tree row it belongs to.
 */
public interface Contextual {

  public abstract RowNavigator getContext();
}
