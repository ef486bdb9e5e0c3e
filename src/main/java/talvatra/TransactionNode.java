/*
 * A tree node that labels a ModelNode with the number of RevisionKey nodes beneath it, for example
 * "x (3 transactions)" or "x (1 transaction)". countTransactions counts a RevisionKey child as one
 * without searching below it, and recurses into every other child.
 */
package talvatra;

public class TransactionNode extends NodeBase {
  public ModelNode node;
  private int transactionCount;



  public RefreshSettings getRoot() {
    // Delegates up the tree, so the parent must be a TransactionNode unless a subclass overrides
    // this method.
    return ((TransactionNode) parent).getRoot();
  }

  public TransactionNode(ModelNode aNode) {
    setNode(aNode);
  }

  public final void setNode(ModelNode nodeToSet) {
    node = nodeToSet;
    // The count is cached, so later changes to the model are not seen until setNode is called
    // again.
    transactionCount = countTransactions(node);
  }

  public String getName() {
    if (node == null)
      return "???";

    String label = transactionCount + " " + (transactionCount != 1 ? "transactions" : "transaction");

    return node.getLabel() + " (" + label + ")";
  }

  private static int countTransactions(ModelNode node) {
    if (node == null)
      return 0;

    ModelNode[] children = node.getChildren();
    int result = 0;
    for (int index = 0; index < children.length; index++) {
      if (children[index] instanceof RevisionKey)
        result++;
      else
        result += countTransactions(children[index]);
    }

    return result;
  }
}
