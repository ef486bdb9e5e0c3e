/*
 * Base glob token holding its literal text; endsAt fails unless a subclass overrides it.
 */
package talvatra;

public abstract class GlobToken {
  public final String text;

  public GlobToken(String text) {
    this.text = text;
  }

  public abstract int matchAt(String path, int startLocation);

  public boolean endsAt(String path, int startLocation) {
    return false;
  }
}
