package talvatra;

/*
 * Matches one arbitrary character followed by the literal text, e.g. "?.jsp" would match "a.jsp".
 */

public final class SingleCharToken extends LiteralToken {
  public SingleCharToken(String definition) {
    super(definition);
  }

  /**
   * Skips exactly one character, then matches the text literally, and fails when no character is
   * left. Example: "?.jsp" on "a.jsp" skips to 1 and matches ".jsp" up to 5.
   */
  public final int matchAt(String path, int startLocation) {
    startLocation++;
    if (path.length() < startLocation) {
      return -1;
    }

    return super.matchAt(path, startLocation);
  }

  public final String toString() {
    StringBuffer buffer = new StringBuffer();

    buffer.append('?');
    buffer.append(this.text);

    return buffer.toString();
  }

}
