package talvatra;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Splits a separator-delimited string into glob patterns and matches a value when any one pattern
 * matches; join rebuilds the list text with a chosen separator.
 */
public final class PatternList implements StringMatcher {

  private final List patterns = new ArrayList();

  public PatternList(String list, char separator) {
    // StringTokenizer drops the empty tokens between adjacent separators, and blank tokens are
    // trimmed and skipped, so " *.c, ,*.h" split on ',' yields two patterns.
    StringTokenizer st = new StringTokenizer(list, String.valueOf(separator));
    while (st.hasMoreTokens()) {
      String filter = st.nextToken().trim();
      if (filter.length() > 0) {
        patterns.add(new GlobPattern(filter));
      }
    }
  }

  public boolean matches(String value) {
    for (Iterator i = patterns.iterator(); i.hasNext();) {
      StringMatcher pattern = (StringMatcher)i.next();
      if (pattern.matches(value)) {
        return true;
      }
    }
    // An empty list matches nothing.
    return false;
  }

  public String join(char separator) {
    StringBuffer buffer = new StringBuffer();
    for (Iterator i = patterns.iterator(); i.hasNext();) {
      GlobPattern pattern = (GlobPattern)i.next();
      // The separator goes only between entries, never after the last one.
      buffer.append(pattern.pattern);
      if (i.hasNext()) {
        buffer.append(separator);
      }
    }
    return buffer.toString();
  }

}
