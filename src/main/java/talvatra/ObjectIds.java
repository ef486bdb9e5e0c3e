package talvatra;

/**
 * Short identity of an object for debug output: "@" and its identity hash in hex.
 */
public final class ObjectIds {
  public static final String shortId(Object o) {
    return "@" + Integer.toHexString(System.identityHashCode(o));
  }
}
