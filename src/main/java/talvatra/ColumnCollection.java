package talvatra;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Component groups of several layouts that are sized together: each group measures the
 * components of all of them.
 */
public final class ColumnCollection {
  private final List groups = new ArrayList();

  /**
   * The components of all groups; built on demand, dropped by invalidate.
   */
  private List allComponents;

  public final void addColumn(final ComponentGroup group) {
    groups.add(group);
    invalidate();
  }

  public final Collection getAllColumns() {
    if (allComponents == null) {
      allComponents = new ArrayList();
      for (Iterator itr = groups.iterator(); itr.hasNext();) {
        allComponents.addAll(((ComponentGroup) itr.next()).getComponents());
      }
    }
    return allComponents;
  }

  public final void invalidate() {
    allComponents = null;
  }
}
