package talvatra;

/**
 * Decides whether chr continues the word that prev ends, using the classifier's allowed characters
 * and digits.
 */
public final class WordBoundaryMatcher extends CharClassifier {
  public WordBoundaryMatcher(String chars) {
    super(chars);
  }

  public final boolean continuesWord(char prev, char chr, boolean strict) {
    if (!isAllowedChar(prev) && !isDigit(prev))
      return false;

    if (!isAllowedChar(chr) && !isDigit(chr))
      return false;

    // After a lowercase prev, strict mode accepts any allowed character or digit, and lenient mode
    // only allowed characters. Otherwise, lenient accepts an allowed non-lowercase chr, and strict
    // also accepts digits.
    if (Character.isLowerCase(prev)) {
      if (strict || isAllowedChar(chr))
        return true;
      else
        return false;
    }

    if (!strict)
      return isUpperCase(chr);

    if (isUpperCase(chr) || isDigit(chr))
      return true;

    return false;
  }

  private boolean isUpperCase(char ch) {
    return isAllowedChar(ch) && !Character.isLowerCase(ch);
  }
}
