package talvatra;

import java.util.ArrayList;
import java.util.List;

/**
 * Classifies identifier characters: letters plus the extra characters given, and digits.
 */
public abstract class CharClassifier {
  private final String extraChars;

  /**
   * extraChars are the non-letters that count as letters, e.g. "$_" for Java.
   */
  public CharClassifier(String extraChars) {
    this.extraChars = extraChars;
  }

  public final boolean isAllowedChar(char c) {
    return Character.isLetter(c) || extraChars.indexOf(c) >= 0;
  }

  public final boolean isDigit(char c) {
    return Character.isDigit(c);
  }

  /**
   * Whether chr belongs to the same word as the character prev before it.
   */
  public abstract boolean continuesWord(char prev, char chr, boolean strict);

  /**
   * Splits a text into words and single other characters, with the offset of each and the text
   * length after the last: "ab c" gives [ab, " ", c] at [0, 2, 3, 4].
   */
  public final ArrayPair find(String text) {
    List offsets = new ArrayList();
    for (int i = 0; i < text.length(); i++) {
      if (i == 0 || !continuesWord(text.charAt(i - 1), text.charAt(i), true)) {
        offsets.add(new Integer(i));
      }
    }
    int[] ids = new int[offsets.size() + 1];
    for (int i = 0; i < offsets.size(); i++) {
      ids[i] = ((Integer) offsets.get(i)).intValue();
    }
    ids[offsets.size()] = text.length();
    String[] names = new String[offsets.size()];
    for (int i = 0; i < names.length; i++) {
      names[i] = text.substring(ids[i], ids[i + 1]);
    }
    return new ArrayPair(names, ids);
  }
}
