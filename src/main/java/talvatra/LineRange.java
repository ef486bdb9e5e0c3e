package talvatra;

/**
 * A pair of ranges in two sequences, A and B, with inclusive ends; a side with start > end is
 * empty.
 */
public final class LineRange {
  public int startA;
  public int endA;
  public int startB;
  public int endB;

  public LineRange(int startA, int endA, int startB, int endB) {
    this.startA = startA;
    this.endA = endA;
    this.startB = startB;
    this.endB = endB;
  }

  public String toString() {
    return "[" + startA + ".." + endA + ", " + startB + ".." + endB + "]";
  }
}
