package talvatra;

/**
 * A view that can reload what it shows.
 */
public interface RefreshableView {
  void refresh();
}
