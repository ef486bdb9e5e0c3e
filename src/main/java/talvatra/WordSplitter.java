/*
 * Splits text into words, treating every character that is not a letter or digit as a separator,
 * except backtick, acute accent and apostrophe.
 */
package talvatra;

import java.util.ArrayList;
import java.util.List;

public final class WordSplitter {

  public List split(String content) {
    List words = new ArrayList();
    int start = 0;
    int end;

    // The loop runs one past the end so the final word is flushed; "don't stop!" gives "don't" and
    // "stop", and the empty run after "!" is dropped.
    for (int i = 0; i <= content.length(); i++) {
      if (i >= content.length() || isSeparator(content.charAt(i))) {
        end = i;
        String word = "";
        if (end > start) {
          word = content.substring(start, end);
        }
        if (!word.equals("")) {
          words.add(word);
        }
        start = i + 1;
      }
    }

    return words;
  }

  private boolean isSeparator(char c) {
    // Apostrophes and accents count as part of a word
    if (c == '`' || c == '´' || c == '\'') {
      return false;
    }

    return !Character.isLetterOrDigit(c);
  }

}
