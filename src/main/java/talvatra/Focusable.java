package talvatra;

/**
 * One difference of a compared file: its block and its place among the file's differences.
 */
public final class Focusable {
  public final RevisionRange range;
  public final LinkedNode node;
  public final ItemPosition position;

  public Focusable(RevisionRange range, LinkedNode node, ItemPosition position) {
    this.range = range;
    this.node = node;
    this.position = position;
  }
}
