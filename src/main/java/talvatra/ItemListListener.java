package talvatra;

/**
 * Told after every change of an ItemList.
 */
public interface ItemListListener {
  void reset(ItemList list);
}
