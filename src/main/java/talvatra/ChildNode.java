package talvatra;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.tree.TreePath;

/**
 * A node of a NodeTreeModel, holding its child nodes in order.
 */
public class ChildNode {
  public ChildNode parent;
  private final List children = new ArrayList();

  public final int getChildCount() {
    return children.size();
  }

  public final ChildNode getChildAt(int index) {
    return (ChildNode)children.get(index);
  }

  public final int indexOf(ChildNode child) {
    return children.indexOf(child);
  }

  /**
   * Read-only view of the children.
   */
  public final List getChildList() {
    return Collections.unmodifiableList(children);
  }

  public final Iterator childIterator() {
    return getChildList().iterator();
  }

  public final void insertChild(int index, ChildNode child) {
    child.parent = this;
    children.add(index, child);
  }

  public final void removeChild(ChildNode child) {
    children.remove(child);
    child.parent = null;
  }

  /**
   * The path from the root down to this node.
   */
  public final TreePath getTreePath() {
    if (parent == null)
      return new TreePath(this);
    return parent.getTreePath().pathByAddingChild(this);
  }
}
