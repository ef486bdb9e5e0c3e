package talvatra;

/**
 * Matches every text that contains the given text literally, without wildcards.
 */
public final class ExactTextMatcher implements StringMatcher {
  private final String text;

  public ExactTextMatcher(String text) {
    Preconditions.checkNotNull(text);
    this.text = text;
  }

  public final boolean matches(String path) {
    return TextUtils.containsText(path, text);
  }
}
