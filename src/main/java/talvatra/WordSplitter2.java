/*
 * Splits text at spaces and hyphens into parts recorded with their start offsets. It then moves
 * parts whose startsWithLetter is false to the end, keeping the order within each group.
 */
package talvatra;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Class splits a string into substrings separated by spaces and hyphens
 */
public abstract class WordSplitter2 {
  private final List parts;

  public WordSplitter2(String s) {
    this.parts = new ArrayList(3);

    int l = 0;
    // An empty string fails here, since charAt(0) below needs a character.
    Preconditions.check(s.length() > 0);
    // The loop steps i past non-separators and, at a separator or the end of the text, emits the
    // part from l to i. For "ab-cd" it emits "ab" at 0 and "cd" at 3. Adjacent or trailing
    // separators emit nothing because l < i fails.
    for (int i = 0; ; ) {
      if (!isSeparator(s.charAt(i))) {
        i++;
        if (i < s.length()) {
          continue;
        }
      }

      if (l < i) {
        final String substring = s.substring(l, i);
        parts.add(new LabeledIndex(substring, l));
      }

      l = i + 1;
      i = l;
      if (i >= s.length())
        break;
    }

    moveBlanksLast();
  }

  public abstract int getCount();

  public abstract void onDelimiter(char delimiter, int position);

  public final String toString() {
    final StringBuffer sb = new StringBuffer();
    for (Iterator i = parts.iterator(); i.hasNext();) {
      final LabeledIndex part = (LabeledIndex) i.next();
      if (sb.length() > 0) {
        sb.append(", ");
      }

      sb.append('(');
      sb.append(part);
      sb.append(')');
    }

    return sb.toString();
  }

  public final List getParts() {
    return Collections.unmodifiableList(parts);
  }

  public final void sortParts(final Comparator comparator) {
    Collections.sort(parts, comparator);
  }

  /**
   * Non-letter parts are removed and appended again, so their relative order is kept.
   */
  private void moveBlanksLast() {
    final List blankParts = new ArrayList(parts.size());

    for (Iterator i = parts.iterator(); i.hasNext();) {
      final LabeledIndex part = (LabeledIndex) i.next();
      if (!part.startsWithLetter) {
        blankParts.add(part);
        i.remove();
      }
    }

    parts.addAll(blankParts);
  }

  private static boolean isSeparator(char delimiter) {
    switch (delimiter) {
      case ' ':
      case '-':
        return true;

      default:
        return false;
    }
  }
}
