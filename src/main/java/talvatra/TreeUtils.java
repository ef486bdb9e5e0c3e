package talvatra;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

public final class TreeUtils {

  /**
   * Selects the node and scrolls it into view.
   */
  public static final void selectNode(JTree tree, ChildNode node) {
    TreePath path = node.getTreePath();
    tree.setSelectionPath(path);
    tree.scrollPathToVisible(path);
  }
}
