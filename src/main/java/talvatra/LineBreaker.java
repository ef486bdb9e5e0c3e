/*
 * Wraps text to a target line length by breaking after a period, semicolon, comma or space that is
 * not next to a digit. wrapText keeps existing newlines and wraps each piece between them with
 * wrapLine. wrapLine cuts each line at the break point nearest the ideal length, within the
 * minimum and maximum. wrap logs any exception and returns the input unchanged; null input gives
 * an empty string.
 */
package talvatra;

import java.util.StringTokenizer;

public final class LineBreaker {
  private static final Log log = LogFactory.getLogger("q.lineBreaker");
  private static final char breakChars[] = {
      '.', ';', ',', ' '
  };
  private int minLength;
  private int idealLength;
  private int maxLength;
  private String lineSeparator;

  public static final String breakLines(String text, int prefLineLength) {
    // For example, 60 allows lines of 55 to 65 characters, with 60 preferred.
    LineBreaker breaker = new LineBreaker(prefLineLength - 5, prefLineLength, prefLineLength + 5);
    return breaker.wrap(text);
  }

  public LineBreaker(int minimumLineLength, int preferredLineLength, int maximumLineLength) {
    this(minimumLineLength, preferredLineLength, maximumLineLength, "\n");
  }

  private LineBreaker(int minLength, int idealLength, int maxLength, String lineSeparator) {
    // Requires 0 <= min <= ideal <= max.
    Preconditions.check(minLength >= 0 && idealLength >= minLength && maxLength >= idealLength);
    this.minLength = minLength;
    this.idealLength = idealLength;
    this.maxLength = maxLength;
    this.lineSeparator = lineSeparator;
  }

  public final String wrap(String arg) {
    try {
      return wrapText(arg);
    } catch (Exception err) {
      Preconditions.logException(arg, err);
      return arg;
    }
  }

  private boolean isBreakChar(char ch) {
    for (int i = 0; i < breakChars.length; i++) {
      if (ch == breakChars[i])
        return true;
    }
    return false;
  }

  private boolean isBreakPoint(String str, int index) {
    if (!isBreakChar(str.charAt(index)))
      return false;

    // A break character next to a digit is not a break point, so "3.5" and "1,000" stay whole. A
    // position off either end reads as 0, which is not a digit.
    char prev = index > 0 ? str.charAt(index - 1) : 0;
    char succ = index < str.length() - 1 ? str.charAt(index + 1) : 0;
    if (Character.isDigit(prev) || Character.isDigit(succ))
      return false;

    return true;
  }

  private String wrapText(String text) {
    if (text == null)
      return "";

    Object tokenizer = null;
    StringBuffer result = new StringBuffer(text.length() + 20);
    // With returnDelims set, each newline comes back as its own token and is copied unchanged.
    // Only the text between newlines is wrapped.
    StringTokenizer lines = new StringTokenizer(text, "\n", true);
    do {
      if (!lines.hasMoreTokens())
        break;
      String line = lines.nextToken();
      if (line.length() == 1 && "\n".indexOf(line.charAt(0)) >= 0)
        result.append(line);
      else
        result.append(wrapLine(line));
    } while (true);
    return result.toString();
  }

  private String wrapLine(String text) {
    StringBuffer result = new StringBuffer();
    int candidateBreakPoint = -1;
    int nextCandidateBreakPoint = -1;

    boolean lastLine = false;
    int i = 0;
    // i is a cut position in the remaining text. A cut at i keeps the break character at i - 1 on
    // the current line.
    while (text.length() > 0) {
      i++;
      // Stop only at break points or at the end of the string.
      if (i < text.length()) {
        if (i >= 1) // TODO: Rethink this condition. Is it really necessary.
        {
          if (!isBreakPoint(text, i - 1))
            continue;
        }
      }

      int endIndexCandidate = i;

      int endIndex = -1;
      // Cuts shorter than the minimum are skipped. If the remaining text is shorter, i keeps
      // climbing past its end until a length rule fires, and the clamp below limits the cut.
      if (endIndexCandidate < minLength)
        continue;
      // Past the maximum, the last recorded break point is used. Without one, the cut falls here,
      // at the first break point beyond the maximum or at the text end, and the line is logged.
      if (endIndexCandidate > maxLength) {
        if (candidateBreakPoint == -1) {
          // TODO: As soon as you reach this point you need to break the string at an arbitrary whitespace!!
          log.info("No good break-point found for String: " + text);
          endIndex = i;
        } else {
          endIndex = candidateBreakPoint;
        }
      } else {
        // With min 5, ideal 10 and max 15, "alpha beta gamma delta" records 6, then reaches 11.
        // Distance 4 against 1 picks 11, giving "alpha beta". A tie picks i.
        if (candidateBreakPoint != -1 && endIndexCandidate >= idealLength) {
          if (Math.abs(nextCandidateBreakPoint - idealLength) < Math.abs(endIndexCandidate - idealLength)) {
            endIndex = candidateBreakPoint;
          } else {
            endIndex = i;
          }
        } else {
          // Before the ideal length is reached, each in-range break point replaces the earlier
          // candidate.
          nextCandidateBreakPoint = endIndexCandidate;
          candidateBreakPoint = i;
          continue;
        }
      }
      if (endIndex == -1)
        continue;

      // i can run past the end of the text, so the cut is clamped to its length.
      int endIndex2 = Math.min(endIndex, text.length());
      if (lastLine)
        result.append(lineSeparator);
      // Each line is trimmed, which drops the space at a break. The separator goes before every
      // line except the first.
      result.append(text.substring(0, endIndex2).trim());
      lastLine = true;

      text = text.substring(endIndex2);
      // Scanning restarts on the remaining text with no candidate.
      i = 0;
      candidateBreakPoint = -1;
      nextCandidateBreakPoint = -1;
    }

    return result.toString();
  }
}
