/*
 * Collects annotated lines into sorted sets of revisions, names and dates, and tracks the longest
 * text length per column for width sizing. Each line must go through add. The getters return
 * read-only views that still show lines added later.
 */
package talvatra;

import java.util.Collections;
import java.util.Date;
import java.util.SortedSet;
import java.util.TreeSet;

public final class ItemCollection {

  /**
   * TreeSets keep natural order and drop duplicates, so each revision, name or date appears once.
   */
  private final SortedSet items = new TreeSet();
  private final SortedSet strings = new TreeSet();
  private final SortedSet dates = new TreeSet();
  public final StringTracker sizeTracker = new StringTracker();
  public int maxItemWidth;
  public int maxStringWidth;
  public int maxDateWidth;


  public final void add(AnnotatedLine line) {
    final Revision item = line.location;
    items.add(item);
    // The revision's text length is counted even when the revision was already in the set.
    maxItemWidth = Math.max(maxItemWidth, item.toText().length());

    final Date date;
    if ((date = line.date) != null) {
      dates.add(date);
    }

    final String author;
    if ((author = line.author) != null) {
      // The author's length feeds maxDateWidth; authors themselves are not stored in any set.
      maxDateWidth = Math.max(maxDateWidth, author.length());
    }

    final String name;
    if ((name = line.name) != null) {
      strings.add(name);
      // Unlike the sorted set, the tracker is given every name, duplicates included.
      sizeTracker.add(name);
      maxStringWidth = Math.max(maxStringWidth, name.length());
    }

  }

  public final SortedSet getItems() {
    return Collections.unmodifiableSortedSet(items);
  }


  public final SortedSet getStrings() {
    return Collections.unmodifiableSortedSet(strings);
  }


  public final SortedSet getDates() {
    return Collections.unmodifiableSortedSet(dates);
  }
}
