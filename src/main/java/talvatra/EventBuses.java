package talvatra;

/**
 * Change sources for the selection of a view.
 */
public final class EventBuses {
  /**
   * A new source with no actions and no listeners.
   */
  public static final ActionContext create() {
    return new ActionContext() {
    };
  }
}
