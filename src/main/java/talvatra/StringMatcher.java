package talvatra;

/**
 * Tells whether a string matches a pattern.
 */
public interface StringMatcher {
  boolean matches(String value);
}
