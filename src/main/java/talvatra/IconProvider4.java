package talvatra;

import javax.swing.Icon;

/**
 * Renderer that shows the same icon for every node.
 */
public final class IconProvider4 extends NameRenderer {
  /**
   * The node is ignored.
   */
  public final Icon getIconFor(Named treeNode) {
    return StatusIcons.getNodeIcon();
  }
}
