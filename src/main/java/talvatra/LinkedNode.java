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

  public LinkedNode(OrderedNodeList owner) {
    super(owner);
  }
}
