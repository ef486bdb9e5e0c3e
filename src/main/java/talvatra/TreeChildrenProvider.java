/*
 * Supplies tree children, with one placeholder row under any repository node that has not loaded
 * yet and the sorting provider's children once it has. The constructor attaches an expansion
 * handler to the tree, which gets the status callback and repository info.
 */
package talvatra;

import java.util.Collections;
import java.util.List;

/** Implementation of {@link ChildProvider} that provides loading nodes for unloaded structure. */
public final class TreeChildrenProvider implements ChildProvider {
  private final ChildProvider defaultProvider = NodeSorter.INSTANCE;

  public TreeChildrenProvider(
      TreeTablePanel treeTableModel, OperationCallback statusCallback, RepoInfo repoInfo) {
    treeTableModel.getTree().addTreeExpansionListener(new TreeExpansionHandler(statusCallback, repoInfo));
  }

  public final List getChildren(RowNavigator node) {
    if (!(node instanceof SvnNode)) {
      // Rows that are not repository nodes never have children.
      return Collections.EMPTY_LIST;
    } else {
      SvnNode row = (SvnNode) node;
      if (row.loaded) {
        return defaultProvider.getChildren(node);
      }

      LabelNode loadingNode;
      // A working copy's own label replaces the default "Scanning" text with an ellipsis.
      if (row instanceof WorkingCopy && ((WorkingCopy) row).label != null) {
        loadingNode = new LabelNode(row, ((WorkingCopy) row).label);
      } else {
        loadingNode = new LabelNode(row, DialogStrings.appendSpacedEllipsis("Scanning"));
      }

      return Collections.singletonList(loadingNode);
    }
  }
}
