/*
 * Adapts a ChildProvider to TreeOperations by wrapping RowNavigator values in NodeRef nodes.
 * ChildNode arguments are cast to NodeRef and Object arguments to RowNavigator, so other types
 * throw ClassCastException. Children are read from the provider, while inserts and removals go to
 * the NodeRef itself.
 */
package talvatra;

import java.util.List;

public final class TreeModelAdapter implements TreeOperations {

  private final ChildProvider model;


  public TreeModelAdapter(final ChildProvider model) {
    this.model = model;
  }


  public final List getChildren(final ChildNode parent) {
    final NodeRef node;
    final RowNavigator node2 = (node = (NodeRef)parent).value;
    // The provider is asked with the raw RowNavigator, not the wrapper.
    return model.getChildren(node2);
  }


  public final ChildNode getNode(final Object o) {
    return new NodeRef((RowNavigator)o);
  }


  public final boolean hasChild(final ChildNode node, final Object o) {
    ((NodeRef)node).setValue((RowNavigator)o);
    // Replaces the node's value with the given row and answers true regardless.
    return true;
  }


  public final void insertChild(final ChildNode node, final int n, final ChildNode SVNInfo) {
    final NodeRef node2;
    (node2 = (NodeRef)node).insertChild(n, SVNInfo);
  }


  public final void removeChild(final ChildNode node, final ChildNode SVNInfo) {
    final NodeRef node2;
    (node2 = (NodeRef)node).removeChild(SVNInfo);
  }


  /**
   * Returns a comparison of names as NodeSorter orders them, negative, zero or positive, not a position
   * in the child list.
   */
  public final int indexOfChild(final ChildNode node, final Object o) {
    final NodeRef node2 = (NodeRef)node;
    final RowNavigator line = (RowNavigator)o;
    // The node's own name is compared with the row's name; the node's children are never looked
    // at.
    return FileUtils.compareNames(node2.value.getName(), line.getName());
  }
}
