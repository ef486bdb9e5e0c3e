/*
 * Follows context links upward and returns the node that has none.
 */
package talvatra;

public final class NodeUtil {

  public static final SvnNode findRoot(SvnNode node) {
    while (node.context != null) {
      node = node.context;
    }
    return node;
  }
}
