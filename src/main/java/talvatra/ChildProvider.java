/*
 * Supplies the list of child rows for a given row navigator.
 */
package talvatra;

import java.util.List;

public interface ChildProvider {

  public abstract List getChildren(RowNavigator navigator);
}
