package talvatra;

/**
 * Remembers the longest of the strings added, e.g. as the prototype value that sizes a column.
 */
public final class StringTracker {
  /**
   * Null until the first add; on equal lengths the first one stays.
   */
  public String longest;

  public final void add(String s) {
    if (longest == null || s.length() > longest.length()) {
      longest = s;
    }
  }
}
