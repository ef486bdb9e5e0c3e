package talvatra;

/**
 * A stored collection; its elements are the child elements in order.
 */
public final class CollectionElement extends KeyedTypedEntry {
  public CollectionElement() {
    super("collection");
  }
}
