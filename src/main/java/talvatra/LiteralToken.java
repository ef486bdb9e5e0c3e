/*
 * Token that matches its text exactly at the start location; for "ab" at 2 in "xxab" it returns 4,
 * otherwise -1.
 */
package talvatra;

public class LiteralToken extends GlobToken {
  public LiteralToken(String definition) {
    super(definition);
  }

  public int matchAt(String path, int startLocation) {
    if (!path.startsWith(this.text, startLocation)) {
      return -1;
    }

    return startLocation + this.text.length();
  }

  public String toString() {
    return this.text;
  }
}
