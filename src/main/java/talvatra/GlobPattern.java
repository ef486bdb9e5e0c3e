/*
 * Matches paths against a glob pattern by splitting it into tokens: an optional leading literal,
 * then one StarToken or SingleCharToken for each '*' or '?'. Each of those tokens holds the
 * literal text up to the next wildcard. matches runs the tokens left to right, and each token
 * continues from the index where the previous one stopped. equals and hashCode compare only the
 * pattern string.
 */
package talvatra;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Matches a glob file pattern. For simplicity, it currently only supports '*' and '?'.<br> Examples:
 * <ul>
 *   <li>*.jsp
 *   <li>foo*bar.html
 * </ul>
 */
public final class GlobPattern implements StringMatcher {
  /**
   * Tokens are kept in pattern order; concatenating their toString forms rebuilds the pattern.
   */
  private final List tokens;

  public final String pattern;

  public GlobPattern(String pattern) {
    this.tokens = new LinkedList();
    Preconditions.checkNotNull((Object) pattern);
    this.pattern = pattern;

    this.tokenize(pattern);

    // Rebuilding the pattern from the tokens checks that tokenizing lost nothing; a mismatch is
    // only logged.
    StringBuffer buffer = new StringBuffer();
    for (Iterator it = this.tokens.iterator(); it.hasNext();) {
      GlobToken token = (GlobToken) it.next();
      buffer.append(token.toString());
    }
    String recreated = buffer.toString();
    if (!pattern.equals(recreated)) {
      Preconditions.logError("Definition '" + pattern + "' not correctly split " + "(result: '" + recreated + "')!");
    }
  }

  public final boolean matches(String path) {
    int startLocation = 0;
    GlobToken lastToken = null;

    for (Iterator it = this.tokens.iterator(); it.hasNext();) {
      GlobToken token = (GlobToken) it.next();
      lastToken = token;

      // Each token returns the index just past its match, or a negative value on failure.
      startLocation = token.matchAt(path, startLocation);

      if (startLocation < 0) {
        return false;
      }
    }

    // Example: "*.jsp" against "a.jsp": the single star token finds ".jsp" at 1 and returns 5, the
    // path length, so the path matches.
    if (startLocation == path.length()) {
      return true;
    } else if (lastToken == null) {
      return false;
    } else {
      return lastToken.endsAt(path, startLocation);
    }
  }

  public final boolean equals(Object o) {
    if (!(o instanceof GlobPattern)) {
      return false;
    }

    GlobPattern global = (GlobPattern) o;
    String otherPattern = global.pattern;

    String myPattern = this.pattern;
    return myPattern.equals(otherPattern);
  }

  public final int hashCode() {
    return this.pattern != null ? this.pattern.hashCode() : 0;
  }

  public final String toString() {
    return this.pattern;
  }

  private void tokenize(String pattern) {
    // The initial space makes addToken treat the first chunk as a literal, because it handles
    // every character other than '*' and '?' that way.
    char lastTokenCharacter = 32; // fake token to begin with
    int lastTokenEndLocation = 0;

    while (lastTokenEndLocation < pattern.length()) {
      int nextStarLocation = pattern.indexOf('*', lastTokenEndLocation);
      int nextSingleCharLocation = pattern.indexOf('?', lastTokenEndLocation);

      // star wildcard found?
      if (nextStarLocation >= 0 && (nextSingleCharLocation < 0 || nextSingleCharLocation > nextStarLocation)) {
        // the type of the token is referenced by the star, the prefixing characters
        // define its value
        this.addToken(pattern.substring(lastTokenEndLocation, nextStarLocation), lastTokenCharacter);

        lastTokenCharacter = '*';
        lastTokenEndLocation = nextStarLocation + 1; // move behind the star
        continue;
      }

      // single character wildcard found?
      if (nextSingleCharLocation >= 0 && (nextStarLocation < 0 || nextStarLocation > nextSingleCharLocation)) {
        this.addToken(pattern.substring(lastTokenEndLocation, nextSingleCharLocation), lastTokenCharacter);

        lastTokenCharacter = '?';
        lastTokenEndLocation = nextSingleCharLocation + 1; // move behind the '?'
        continue;
      }

      // No wildcard is left, so the rest of the pattern becomes the final token below.
      break;
    }

    // match out the last part
    this.addToken(pattern.substring(lastTokenEndLocation), lastTokenCharacter);
  }

  /**
   * The character is the wildcard that precedes the definition. An empty literal is dropped, but
   * an empty star or single-char token is kept, so in "a*" the trailing wildcard still becomes a
   * token.
   */
  private void addToken(String definition, char lastTokenCharacter) {
    GlobToken token;

    switch (lastTokenCharacter) {
      case '*':
        token = new StarToken(definition);
        break;

      case '?':
        token = new SingleCharToken(definition);
        break;

      default:

        // no empty token definition!
        if (definition.length() == 0) {
          return;
        }

        token = new LiteralToken(definition);
        break;
    }

    this.tokens.add(token);
  }
}
