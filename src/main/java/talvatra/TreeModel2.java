package talvatra;

/**
 * A parsed XML document.
 */
public final class TreeModel2 {
  public final NodeContainer root;

  public TreeModel2(NodeContainer root) {
    this.root = root;
  }
}
