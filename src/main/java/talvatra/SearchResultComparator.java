package talvatra;

import java.util.Comparator;

/**
 * Best match first; equal matches by title, then by address.
 */
public final class SearchResultComparator implements Comparator {

  public final int compare(Object o1, Object o2) {
    SearchResult r1 = (SearchResult) o1;
    SearchResult r2 = (SearchResult) o2;
    if (r1.fraction != r2.fraction) {
      return r1.fraction > r2.fraction ? -1 : 1;
    }
    int result = r1.title.compareTo(r2.title);
    return result != 0 ? result : r1.target.toString().compareTo(r2.target.toString());
  }
}
