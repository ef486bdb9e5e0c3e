/*
 * Builds one level of the log tree. Each parent value must be a TreeNode2, and every Descriptor
 * child of it becomes a ModelNode labeled with its path. sortChildren orders the nodes through
 * compare, which compares labels. The name and icon fields are only stored here.
 */
package talvatra;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Level of the log tree with one node per file a transaction changed, ordered by path.
 */
public final class FileElementFactory implements NodeBuilder {
  public final String name;
  public final String icon;

  public FileElementFactory(final String name, final String icon) {
    this.name = name;
    this.icon = icon;
  }

  public final ModelNode[] createChildren(final RootNode root, final ModelNode parent, final Object[] values) {
    final List result = new ArrayList();
    // The children of all values are pooled into one list, so a path that appears under two values
    // gives two nodes.
    for (int i = 0; i < values.length; ++i) {
      final Descriptor[] files = ((TreeNode2)values[i]).getChildren();
      for (int j = 0; j < files.length; ++j) {
        result.add(new ModelNode(root, parent, new Object[]{files[j]}, files[j].getPath()));
      }
    }
    return (ModelNode[])result.toArray(new ModelNode[result.size()]);
  }

  public final void sortChildren(final ModelNode[] nodes) {
    Arrays.sort(nodes, new Comparator() {
      public int compare(Object first, Object second) {
        return FileElementFactory.this.compare((ModelNode)first, (ModelNode)second);
      }
    });
  }

  public final int compare(final ModelNode first, final ModelNode second) {
    // String.compareTo compares UTF-16 code units and is case-sensitive, so "B.txt" sorts before
    // "a.txt".
    return first.getLabel().compareTo(second.getLabel());
  }
}
