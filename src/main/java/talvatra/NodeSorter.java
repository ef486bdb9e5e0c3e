/*
 * Supplies a parent's children as a new list sorted by name with FileUtils.compareNames. The
 * single shared instance serves both as the ChildProvider and as its own Comparator.
 */
package talvatra;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class NodeSorter implements ChildProvider, Comparator {
  public static final ChildProvider INSTANCE = new NodeSorter();

  private NodeSorter() {
  }

  public final List getChildren(RowNavigator parent) {
    List nodes = new ArrayList(parent.getCount());
    // Children are copied by index into a fresh list, so sorting leaves the parent untouched.
    // Collections.sort is stable, so equal names keep index order.
    for (int i = 0; i < parent.getCount(); i++)
      nodes.add(parent.selectIndex(i));

    Collections.sort(nodes, this);

    return nodes;
  }

  public final int compare(Object firstNode, Object secondNode) {
    RowNavigator node1 = (RowNavigator) firstNode;
    RowNavigator node2 = (RowNavigator) secondNode;
    return FileUtils.compareNames(node1.getName(), node2.getName());
  }
}
