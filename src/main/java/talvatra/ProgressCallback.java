package talvatra;

/**
 * Receives the text that describes the work in progress.
 */
public interface ProgressCallback {
  void report(String message);
}
