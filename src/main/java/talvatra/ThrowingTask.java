package talvatra;

/**
 * Called again and again during a long computation; throws to cancel it.
 */
public interface ThrowingTask {
  void run() throws PlaceholderPanel;
}
