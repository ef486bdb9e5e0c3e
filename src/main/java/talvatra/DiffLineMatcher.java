package talvatra;

import java.util.HashSet;
import java.util.Set;

/**
 * Shrinks a diff to the lines that can match: a line whose number does not occur on the other
 * side is always a difference, so the diff runs on the remaining lines only and maps its
 * positions back. Lines the filter accepts are kept, lines it excludes are dropped.
 */
public final class DiffLineMatcher implements BoundedRange, RowMapping {
  private final RowSource source;
  private final int[] left;
  private final int[] right;

  public DiffLineMatcher(RowSource source, FirstRowFilter filter, ThrowingTask options) {
    this.source = source;
    left = keep(source.getLeftIndexes(), source.getRightIndexes(), filter);
    right = keep(source.getRightIndexes(), source.getLeftIndexes(), filter);
  }

  /**
   * The positions of the lines to keep.
   */
  private static int[] keep(int[] lines, int[] otherLines, FirstRowFilter filter) {
    Set other = new HashSet();
    for (int i = 0; i < otherLines.length; i++) {
      other.add(new Integer(otherLines[i]));
    }
    int[] kept = new int[lines.length];
    int count = 0;
    for (int i = 0; i < lines.length; i++) {
      if (!filter.isExcluded(i) && (filter.accepts(i) || other.contains(new Integer(lines[i])))) {
        kept[count++] = i;
      }
    }
    int[] result = new int[count];
    System.arraycopy(kept, 0, result, 0, count);
    return result;
  }

  public final int getStart() {
    return left.length;
  }

  public final int getEnd() {
    return right.length;
  }

  public final boolean containsRange(int i, int j) throws DiffException {
    return source.matches(left[i], right[j]);
  }

  public final int firstSize() {
    return source.getLeftCount();
  }

  public final int secondSize() {
    return source.getRightCount();
  }

  public final int mapFirst(int index) {
    return left[index];
  }

  public final int mapSecond(int index) {
    return right[index];
  }
}
