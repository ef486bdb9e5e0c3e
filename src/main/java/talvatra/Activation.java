/*
 * A fixed set of refresh-on-activation choices, each pairing a stored key with a user-visible
 * label.
 */
package talvatra;

/**
 * When a project window refreshes after it is activated again.
 */
public final class Activation implements Named {
  public static final Activation NEVER = new Activation("never", "Never");
  public static final Activation AFTER_SECONDS = new Activation("afterSeconds", "When activated after a few seconds");
  public static final Activation IMMEDIATELY = new Activation("immediately", "Immediately when activated");

  /**
   * Holds the three constants in declaration order.
   */
  public static final Activation[] ALL = {NEVER, AFTER_SECONDS, IMMEDIATELY};

  private final String key;
  private final String label;

  private Activation(String key, String label) {
    this.key = key;
    this.label = label;
  }

  /**
   * The label is for display, while toString gives the key, so the two never mix.
   */
  public final String getName() {
    return label;
  }

  /**
   * The stored key.
   */
  public final String toString() {
    return key;
  }
}
