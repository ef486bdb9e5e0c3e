package talvatra;

/**
 * Owner whose view an action can ask to refresh.
 */
public interface RefreshController {
  void refresh();
}
