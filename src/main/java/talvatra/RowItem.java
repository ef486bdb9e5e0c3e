package talvatra;

/**
 * An item row of a RowNavigator.
 */
public interface RowItem {
}
