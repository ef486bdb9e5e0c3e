package talvatra;

/**
 * Matches texts that start with a prefix, ignoring case.
 */
public final class SearchPattern {
  private final String prefix;

  public SearchPattern(String prefix) {
    this.prefix = prefix.toLowerCase();
  }

  public final boolean matches(String text) {
    return text.toLowerCase().startsWith(prefix);
  }
}
