package talvatra;

/**
 * Entries added to or replaced in an entry store, as told to its <code>EntryStoreListener</code>s.
 */
public final class EntryChange {
  public final EntryStore source;
  public final TreeNode2[] items;

  public EntryChange(EntryStore source, TreeNode2[] items) {
    this.source = source;
    this.items = items;
  }
}
