package talvatra;

/**
 * Told when a node is added to or removed from an entry store.
 */
public interface EntryStoreListener {
  void handleAdded(EntryChange node);

  void handleRemoved(EntryChange node);
}
