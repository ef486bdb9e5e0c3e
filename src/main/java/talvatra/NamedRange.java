/*
 * Holds three strings and two ints, set once in the constructor and read back through the getters
 * that Descriptor requires.
 */
package talvatra;

/**
 * One changed path of a stored log entry.
 */
public final class NamedRange implements Descriptor {
  private final String title;
  private final String path;
  private final String url;
  private final int width;
  private final int height;

  /**
   * No argument is checked, so null strings and any int values, negative included, are kept
   * exactly as passed.
   */
  public NamedRange(String title, String path, String url, int width, int height) {
    this.title = title;
    this.path = path;
    this.url = url;
    this.width = width;
    this.height = height;
  }

  public final String getTitle() {
    return title;
  }

  public final String getPath() {
    return path;
  }

  public final String getUrl() {
    return url;
  }

  public final int getWidth() {
    return width;
  }

  public final int getHeight() {
    return height;
  }
}
