package talvatra;

/**
 * Builds the children of the nodes on one level of a RootNode's tree from their values.
 */
public interface NodeBuilder {
  ModelNode[] createChildren(RootNode root, ModelNode parent, Object[] values);

  /**
   * Sorts the nodes in place, in the order of compare.
   */
  void sortChildren(ModelNode[] nodes);

  /**
   * Zero when both nodes stand for the same child.
   */
  int compare(ModelNode first, ModelNode second);
}
