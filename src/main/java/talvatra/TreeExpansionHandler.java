package talvatra;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;

public final class TreeExpansionHandler implements TreeExpansionListener
{
  private final OperationCallback tree;
  private final RepoInfo nodeLoader;

  public TreeExpansionHandler(final OperationCallback p_tree, final RepoInfo p_nodeLoader)
  {
    tree = p_tree;
    nodeLoader = p_nodeLoader;
  }

  /**
   * Collapsing keeps already loaded children; the node is no longer kept open on reloads.
   */
  public final void treeCollapsed(final TreeExpansionEvent p_event)
  {
    ((SvnNode)((NodeRef)p_event.getPath().getLastPathComponent()).value).expanded = false;
  }

  /**
   * Marks the node expanded and loads children lazily: working-copy nodes and already loaded nodes
   * are skipped; otherwise a load task is created and passed to the tree listener.
   */
  public final void treeExpanded(final TreeExpansionEvent p_event)
  {
    final NodeRef treePath;
    final SvnNode node;

    // An expanded node stays open when the tree is reloaded.
    (node = (SvnNode)(treePath = (NodeRef)p_event.getPath().getLastPathComponent()).value).expanded = true;
    if (node instanceof WorkingCopy)
      return;

    if (node.loaded)
      return;

    final RepositoryTask2 task = nodeLoader.createLoadTask(node);
    tree.onResult(task);
  }
}
