/*
 * A mutable record of a URL with a title, note and hit count, whose equality and hash come from
 * the URL alone.
 */
package talvatra;

import java.net.URL;

/** A keyword entry. */
public final class KeywordEntry {
  public final URL url;
  public String title;
  public String note;
  public int hits;

  public KeywordEntry(URL url) {
    this.hits = 0;
    this.url = url;
  }

  public final String getTitle() {
    // A null or empty title is replaced by "Untitled" and stored, so the field keeps that value
    // afterward.
    if (title == null || title.equals("")) {
      title = "Untitled";
    }

    return title;
  }

  public final void addHits(int hits) {
    // Adds to the running total; a negative value lowers it.
    this.hits += hits;
  }

  public final int hashCode() {
    return url.hashCode();
  }

  public final boolean equals(Object o) {
    if (!(o instanceof KeywordEntry)) {
      return false;
    }

    return url.equals(((KeywordEntry) o).url);
  }

  public final String toString() {
    return url.toString();
  }
}
