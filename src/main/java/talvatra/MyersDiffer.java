/*
 * Myers-style edit-path steps on an array of furthest x values indexed by diagonal, sized by the
 * total line count.
 */
package talvatra;

public final class MyersDiffer extends LineAligner
{
  public MyersDiffer(final int p_lhsLineCount, final int p_rhsLineCount)
  {
    super(new OffsetArray(p_lhsLineCount + p_rhsLineCount));
  }

  public final int computeStart(final OffsetArray diagonals, final int diagonalNo,
    final int d)
  {
    // On diagonal -d only the move from diagonal +1 exists. On +d only the move from -1 exists.
    // Elsewhere the neighbour that has reached the larger x is used, moving from diagonal -1 adds
    // one to x.
    if (diagonalNo == -d || (diagonalNo != d && diagonals.get(diagonalNo - 1) < diagonals.get(diagonalNo + 1)))
      return diagonals.get(diagonalNo + 1);
    else
      return diagonals.get(diagonalNo - 1) + 1;
  }

  public final int computeEnd(final BoundedRange range, final int start, final int startY)
    throws DiffException
  {
    int x;
    int y;
    // Follows matching lines diagonally while x and y stay inside the range bounds.
    for (x = start, y = startY;
         x < range.getStart() && y < range.getEnd() && range.containsRange(x + 1, y + 1);
         ++x, ++y);
    return x;
  }

  public final void applyTo(final BoundedRange range, final OffsetArray diagonals)
  {
    // Seeds diagonal 1 with 0, so the first step (d = 0, k = 0) starts at x = 0.
    diagonals.set(1, 0);
  }

  public final int getDiagonalLength(final int d)
  {
    return getX(d) + getY(d);
  }
}
