package talvatra;

/**
 * Short texts that identify objects in logs and error messages.
 */
public final class DebugStrings {
  /**
   * The class name, or "null".
   */
  public static final String describe(Object o) {
    return o != null ? o.getClass().getName() : "null";
  }

  /**
   * The identity hash code of o, e.g. "@1b6d3586".
   */
  public static final String suffixFor(Object o) {
    return "@" + Integer.toHexString(System.identityHashCode(o));
  }
}
