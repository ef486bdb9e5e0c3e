/*
 * Typed insert and remove overloads for NodeBase children that delegate to the ChildNode versions.
 */
package talvatra;

public abstract class NodeBase extends ChildNode implements Named {
  public final void insertChild(int index, NodeBase node) {
    // The cast selects the ChildNode overload; without it this call would resolve to itself.
    insertChild(index, (ChildNode)node);
  }
  
  public final void removeChild(NodeBase node) {
    removeChild((ChildNode)node);
  }
}
