package talvatra;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

public final class TreeSelections {

  /**
   * The last components of the selected paths, in selection order.
   */
  public static final List selectedNodes(JTree tree) {
    List result = new ArrayList();
    TreePath[] paths = tree.getSelectionPaths();
    for (int i = 0; paths != null && i < paths.length; i++) {
      result.add(paths[i].getLastPathComponent());
    }
    return result;
  }

  /**
   * Null unless exactly one node is selected.
   */
  public static final ChildNode getSelectedNode(JTree tree) {
    List nodes = selectedNodes(tree);
    return nodes.size() == 1 ? (ChildNode)nodes.get(0) : null;
  }
}
