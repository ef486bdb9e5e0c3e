package talvatra;

/**
 * Accepts or rejects a string, such as an absolute path.
 */
public interface StringAcceptor {
  boolean accepts(String value);
}
