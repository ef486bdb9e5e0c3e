package talvatra;

/**
 * Words are runs of letters and digits.
 */
public final class WordCharacterMatcher extends CharClassifier {
  public WordCharacterMatcher() {
    super("");
  }

  public final boolean continuesWord(char prev, char chr, boolean strict) {
    return (isAllowedChar(prev) || isDigit(prev)) && (isAllowedChar(chr) || isDigit(chr));
  }
}
