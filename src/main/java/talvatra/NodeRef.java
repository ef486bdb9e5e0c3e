package talvatra;

/**
 * A tree node holding a RowNavigator row.
 */
public final class NodeRef extends ChildNode {
  public RowNavigator value;

  public NodeRef(RowNavigator value) {
    this.value = value;
  }

  public final void setValue(RowNavigator value) {
    this.value = value;
  }
}
