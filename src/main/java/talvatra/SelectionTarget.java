package talvatra;

import java.util.Set;

/**
 * Takes the items the user selected on a page.
 */
public interface SelectionTarget {
  void applySelection(Set items);
}
