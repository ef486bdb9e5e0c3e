package talvatra;

/**
 * One direction of a diff search. For each diagonal k (x - y) it keeps the x of the furthest
 * point reached; a step takes one difference and then follows the equal lines.
 */
public abstract class LineAligner {
  private final OffsetArray diagonals;

  /**
   * The point where the last step's run of equal lines began.
   */
  public int position;
  public int shift;

  public LineAligner(OffsetArray diagonals) {
    this.diagonals = diagonals;
  }

  /**
   * The x after one more difference on diagonal k in round d.
   */
  public abstract int computeStart(OffsetArray diagonals, int k, int d);

  /**
   * The x after following the equal lines from (x, y).
   */
  public abstract int computeEnd(BoundedRange range, int x, int y) throws DiffException;

  /**
   * Seeds the diagonals for a new search on range.
   */
  public abstract void applyTo(BoundedRange range, OffsetArray diagonals);

  /**
   * How far the search has come on diagonal k.
   */
  public abstract int getDiagonalLength(int k);

  public final void init(BoundedRange range) {
    applyTo(range, diagonals);
  }

  public final void extend(BoundedRange range, int d, int k) throws DiffException {
    int x = computeStart(diagonals, k, d);
    position = x;
    shift = x - k;
    diagonals.set(k, computeEnd(range, x, x - k));
  }

  public final int getX(int k) {
    return diagonals.get(k);
  }

  public final int getY(int k) {
    return diagonals.get(k) - k;
  }
}
