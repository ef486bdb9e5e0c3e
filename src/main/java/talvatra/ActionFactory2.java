package talvatra;

/**
 * Builds linked nodes for each operation in a block list and resolves a node's color scheme.
 */
public abstract interface ActionFactory2 extends SelectionPolicy {
  public ColorScheme resolve(LinkedNode en);
  
  public LinkedNode createRequest(OrderedNodeList d);

  public LinkedNode createCommit(OrderedNodeList d);

  public LinkedNode createUpdate(OrderedNodeList d);

  public LinkedNode createCheckout(OrderedNodeList d);

  public LinkedNode createExport(OrderedNodeList d);
}
