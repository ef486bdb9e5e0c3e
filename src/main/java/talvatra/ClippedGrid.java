package talvatra;

/**
 * A window on a sequence pair: lines left..right of A and top..bottom of B, counted from 1.
 * Positions inside the window count from 1 as well.
 */
public final class ClippedGrid implements BoundedRange {
  private final BoundedRange source;
  public int left;
  public int right;
  public int top;
  public int bottom;

  /**
   * The window starts as the whole source.
   */
  public ClippedGrid(BoundedRange source) {
    this.source = source;
    setBounds(1, source.getStart(), 1, source.getEnd());
  }

  public final void setBounds(int left, int right, int top, int bottom) {
    this.left = left;
    this.right = right;
    this.top = top;
    this.bottom = bottom;
  }

  public final int getStart() {
    return right - left + 1;
  }

  public final int getEnd() {
    return bottom - top + 1;
  }

  public final boolean containsRange(int x, int y) throws DiffException {
    return source.containsRange(left + x - 2, top + y - 2);
  }
}
