package talvatra;

import javax.swing.Icon;

/**
 * A node of the output tree, shown with an icon and a text. refresh tells the tree that the node
 * or its children changed; a node not yet under a StatusTree has no tree to tell.
 */
public abstract class IconTextItem extends ChildNode {
  public abstract Icon getIcon();

  public abstract String getText();

  /**
   * The model of the StatusTree this node is under; null when it is under none.
   */
  public final NodeTreeModel getParentStatus() {
    ChildNode root = this;
    while (root.parent != null) {
      root = root.parent;
    }
    return root instanceof StatusTree ? ((StatusTree) root).model : null;
  }

  public final void refresh() {
    ChildNode root = this;
    while (root.parent != null) {
      root = root.parent;
    }
    if (root instanceof StatusTree) {
      ((StatusTree) root).model.nodeStructureChanged(this);
    }
  }
}
