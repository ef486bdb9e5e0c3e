package talvatra;

import java.util.Comparator;

/**
 * Orders paths by their text with the slash lowest, so a directory sorts directly before its
 * contents: "/a", "/a/b", "/a b".
 */
public final class NameOrder implements Comparator {

  public static final Comparator create() {
    return new NameOrder();
  }

  public final int compare(Object o1, Object o2) {
    return o1.toString().replace('/', '\0').compareTo(o2.toString().replace('/', '\0'));
  }
}
