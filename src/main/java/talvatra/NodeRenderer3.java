/*
 * Renders tree cells by unwrapping NodeRef values and asking an IconProvider3 for each node's icon
 * and label.
 */
package talvatra;

import javax.swing.Icon;

public final class NodeRenderer3 extends FileTreeCellRenderer {

  private final IconProvider3 renderer;


  public NodeRenderer3(final IconProvider3 renderer) {
    Preconditions.checkNotNull(renderer);

    this.renderer = renderer;
  }


  public Icon getIconFor(Object value, boolean leaf, boolean loading) {
    final RowNavigator item = unwrapNode(value);
    // A value that is not a NodeRef, or that wraps null, gets no icon.
    if (item == null) return null;
    return this.renderer.getIcon(item, leaf, loading);
  }

  public String getTextFor(Object value) {
    final RowNavigator item = unwrapNode(value);
    // Such values show "Unknown node" instead of failing.
    if (item == null) return "Unknown node";
    return this.renderer.getLabel(item);
  }

  /**
   * Returns null for anything but a NodeRef, and passes through a NodeRef's null value unchanged.
   */
  private static RowNavigator unwrapNode(final Object value) {
    if (!(value instanceof NodeRef)) return null;
    final NodeRef data = (NodeRef) value;
    return data.value;
  }

}
