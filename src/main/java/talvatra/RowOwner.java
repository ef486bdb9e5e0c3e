package talvatra;

/**
 * Belongs to a row of a tree.
 */
public interface RowOwner {
  RowNavigator getOwner();
}
