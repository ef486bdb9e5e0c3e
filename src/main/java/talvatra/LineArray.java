/*
 * Holds the left and right line arrays of a changed block, with their lengths as public counts,
 * and returns single lines by index.
 */
package talvatra;

/**
 * The lines of both sides of a changed block.
 */
public final class LineArray {
  private final String[] lhsLines;
  private final String[] rhsLines;
  public final int lhsLineCount;
  public final int rhsLineCount;

  public LineArray(String[] lhsLines, String[] rhsLines) {
    this.lhsLines = lhsLines;
    this.rhsLines = rhsLines;
    // The counts are taken once here from the arrays as passed; a null array fails at this point.
    this.lhsLineCount = lhsLines.length;
    this.rhsLineCount = rhsLines.length;
  }

  public final String leftLineAt(int i) {
    return lhsLines[i];
  }

  public final String rightLineAt(int j) {
    return rhsLines[j];
  }
}
