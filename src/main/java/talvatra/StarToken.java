/*
 * Token for '*' followed by literal text.
 */
package talvatra;

public final class StarToken extends GlobToken {
  public StarToken(String definition) {
    super(definition);
  }

  /**
   * Empty text matches nothing and stays at the start; otherwise the token jumps past the first
   * occurrence, e.g. ".jsp" from 0 in "a.jsp" returns 5.
   */
  public final int matchAt(String path, int startLocation) {
    if (this.text.length() == 0) {
      return startLocation;
    }

    int tokenLocation = path.indexOf(this.text, startLocation);

    if (tokenLocation < 0) {
      return -1;
    }

    return tokenLocation + this.text.length();
  }

  /**
   * Ignores the start location and checks only the end of the whole path, which lets GlobPattern
   * accept a later occurrence of the text.
   */
  public final boolean endsAt(String path, int startLocation) {
    return path.endsWith(this.text);
  }

  public final String toString() {
    StringBuffer buffer = new StringBuffer();

    buffer.append('*');
    buffer.append(this.text);

    return buffer.toString();
  }
}
