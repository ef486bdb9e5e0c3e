package talvatra;

/**
 * Told after a NotifyingList has changed.
 */
public interface NotifyingListListener {
  void onHistoryChanged(NotifyingList source);
}
