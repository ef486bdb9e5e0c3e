package talvatra;

/**
 * The backward direction of the diff search: it starts at the ends of both sequences, on the
 * diagonal delta = lengthA - lengthB, and keeps the smallest x reached on each diagonal.
 */
public final class DiffSearch extends LineAligner {
  private final OffsetArray diagonals;
  private int lengthA;
  private int lengthB;

  /**
   * The diagonals are shifted by delta, so they need room for twice the lengths.
   */
  public DiffSearch(int lengthA, int lengthB) {
    this(new OffsetArray(2 * (lengthA + lengthB) + 2));
  }

  private DiffSearch(OffsetArray diagonals) {
    super(diagonals);
    this.diagonals = diagonals;
  }

  public final void applyTo(BoundedRange range, OffsetArray diagonals) {
    lengthA = range.getStart();
    lengthB = range.getEnd();
    // The first step, on diagonal delta, then starts at x = lengthA.
    diagonals.set(lengthA - lengthB + 1, lengthA + 1);
  }

  /**
   * Steps back from diagonal k + 1 (x - 1) or from diagonal k - 1 (same x), whichever gets
   * further; the outermost diagonals have one neighbour only.
   */
  public final int computeStart(OffsetArray diagonals, int k, int d) {
    int delta = lengthA - lengthB;
    if (k == delta - d || (k != delta + d && diagonals.get(k + 1) - 1 <= diagonals.get(k - 1))) {
      return diagonals.get(k + 1) - 1;
    }
    return diagonals.get(k - 1);
  }

  public final int computeEnd(BoundedRange range, int x, int y) throws DiffException {
    while (x > 0 && y > 0 && range.containsRange(x, y)) {
      x--;
      y--;
    }
    return x;
  }

  public final int getDiagonalLength(int k) {
    return lengthA - getX(k) + lengthB - getY(k);
  }

  /**
   * Moves the points of diagonals from..to that lie before the start of either sequence onto its
   * border, so they stay inside the grid.
   */
  public final void fillBoundary(BoundedRange range, int from, int to) {
    for (int k = from; k <= to; k++) {
      // On diagonal k, x >= 0 and y = x - k >= 0 need x >= max(0, k).
      diagonals.set(k, Math.max(diagonals.get(k), Math.max(0, k)));
    }
  }
}
