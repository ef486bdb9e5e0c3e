package talvatra;

/**
 * A block of lines of one side of a comparison, in the order of its side's blocks, linked to the
 * block of the other side it stands against.
 */
public class LinkedNode extends IndexedItem {
  /**
   * The block of the other side, null when there is none.
   */
  public LinkedNode partner;
  /**
   * The comparison the block belongs to.
   */
  public final DiffInput input;

  public LinkedNode(OrderedNodeList owner, DiffInput input) {
    super(owner);
    this.input = input;
  }
}
