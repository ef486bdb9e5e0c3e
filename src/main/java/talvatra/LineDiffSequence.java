/*
 * Turns each side of a DiffLines pair into an array of integers, where lines that are equal by
 * equals and hashCode share one number across both sides, so lines can be compared as ints. One
 * map, filled with the left lines first and then the right, hands out numbers in order of first
 * appearance. matches checks for cancellation before each comparison.
 */
package talvatra;

import java.util.HashMap;
import java.util.Map;

/**
 * The lines of a DiffLines pair, numbered so that equal lines on either side get the same number.
 */
public final class LineDiffSequence extends RowSource {
  private final int[] leftIndexes;
  private final int[] rightIndexes;

  public LineDiffSequence(DiffLines lines, ThrowingTask options) {
    super(options);
    // Shared by both loops so right lines reuse the numbers already given to equal left lines.
    Map numbers = new HashMap();
    leftIndexes = new int[lines.getStart()];
    for (int i = 0; i < leftIndexes.length; i++) {
      leftIndexes[i] = numberOf(numbers, lines.getLeftLine(i));
    }
    rightIndexes = new int[lines.getEnd()];
    for (int j = 0; j < rightIndexes.length; j++) {
      rightIndexes[j] = numberOf(numbers, lines.getRightLine(j));
    }
  }

  private static int numberOf(Map numbers, Object line) {
    Integer number = (Integer) numbers.get(line);
    if (number == null) {
      // A new line gets the map's size, so numbers run 0, 1, 2 without gaps: left "a","b","a"
      // gives 0,1,0, then right "b","c" gives 1,2.
      number = new Integer(numbers.size());
      numbers.put(line, number);
    }
    return number.intValue();
  }

  public final int[] getLeftIndexes() {
    return leftIndexes;
  }

  public final int[] getRightIndexes() {
    return rightIndexes;
  }

  public final int getLeftCount() {
    return leftIndexes.length;
  }

  public final int getRightCount() {
    return rightIndexes.length;
  }

  public final boolean matches(int i, int j) throws PlaceholderPanel {
    // Runs on every comparison, so a long match can stop once the task is cancelled; it may throw
    // before any comparison is made.
    checkCancelled();
    return leftIndexes[i] == rightIndexes[j];
  }
}
