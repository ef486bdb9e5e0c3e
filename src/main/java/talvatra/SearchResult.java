package talvatra;

import java.net.URL;

/**
 * One document found by the help search: its title, its address and how well it matches, from 0
 * to 1.
 */
public final class SearchResult {
  public final String title;
  public final URL target;
  public final double fraction;

  public SearchResult(String title, URL target, double fraction) {
    this.title = title;
    this.target = target;
    this.fraction = fraction;
  }

  public final String toString() {
    return title;
  }
}
