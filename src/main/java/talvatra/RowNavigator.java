package talvatra;

/**
 * A row of a tree: its child rows, its item rows and its parent.
 */
public interface RowNavigator {

  public abstract int getCount();

  public abstract RowNavigator selectIndex(int index);

  /**
   * The number of items.
   */
  public abstract int getIndex();

  public abstract RowItem getItemAt(int index);

  public abstract RowNavigator getParent();

  public abstract String getName();
}
