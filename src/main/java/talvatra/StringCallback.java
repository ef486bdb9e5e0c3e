package talvatra;

/**
 * Callback receiving a string.
 */
public interface StringCallback {

  /**
   * Receives one string. Nothing here restricts it to non-null or non-empty values.
   */
  void accept(String message);
}
