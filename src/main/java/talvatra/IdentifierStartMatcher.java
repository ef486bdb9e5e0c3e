/*
 * Tests whether two neighbouring characters stay within one word, using the allowed-character and
 * digit tests it inherits.
 */
package talvatra;

public final class IdentifierStartMatcher extends CharClassifier {

  public IdentifierStartMatcher(String forwards) {
    super(forwards);
  }

  public final boolean continuesWord(char c1, char c2, boolean ignoreCase) {
    if (!isAllowedChar(c1) && !isDigit(c1))
      return false;
    if (!isAllowedChar(c2) && !isDigit(c2))
      return false;

    // Both characters passed the checks above; unless ignoreCase is set, c2 must also be an
    // allowed character, so a digit there alone gives false.
    return !(!ignoreCase && !isAllowedChar(c2));
  }
}
