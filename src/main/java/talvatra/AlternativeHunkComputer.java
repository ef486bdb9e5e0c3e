package talvatra;

import java.util.ArrayList;
import java.util.List;

/**
 * For a block with as many lines on each side: pairs line i with line i where they are similar,
 * which takes one comparison per line.
 */
public final class AlternativeHunkComputer implements DiffHunkComputer {
  private final LineEquality lineEquality;
  private final ThrowingTask task;

  public AlternativeHunkComputer(LineEquality lineEquality, ThrowingTask task) {
    this.lineEquality = lineEquality;
    this.task = task;
  }

  public final boolean canCompute(LineArray lines) {
    return lines.lhsLineCount == lines.rhsLineCount;
  }

  /**
   * Runs of similar and of differing lines each form one range.
   */
  public final List computeRanges(LineArray lines) throws DiffException {
    List ranges = new ArrayList();
    int start = 0;
    boolean similar = false;
    for (int i = 0; i <= lines.lhsLineCount; i++) {
      boolean next = i < lines.lhsLineCount && lineEquality.isSimilar(lines.leftLineAt(i), lines.rightLineAt(i), task);
      if (i > start && (i == lines.lhsLineCount || next != similar)) {
        ranges.add(new GridRange(start, i - 1, start, i - 1, similar));
        start = i;
      }
      similar = next;
    }
    return ranges;
  }
}
