package talvatra;

/**
 * Follows a running operation: onResult receives its cancel handle, perform is called once it has
 * finished. Both may be called on any thread.
 */
public interface Performable {
  void onResult(CancelCheck cancelCheck);

  void perform();
}
