package talvatra;

/**
 * Told when the selection or the items of an ItemSelectionModel change.
 */
public interface ResultListener {
  public abstract void handle(ItemSelectionModel model);
}
