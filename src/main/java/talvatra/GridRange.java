/*
 * A mutable rectangle of grid edges that can be shifted by an offset and can be flagged as square.
 */
package talvatra;

public final class GridRange
{
    public int left;
    public int right;
    public int top;
    public int bottom;
    public final boolean square;

    public GridRange(final int left, final int right, final int top, final int bottom, final boolean square)
    {
        // Only one axis has to be ordered: left 5 and right 2 pass when top <= bottom.
        Preconditions.check(left <= right || top <= bottom);
        // A square range needs equal extents, e.g. left 2, right 5, top 0, bottom 3; translate
        // keeps this rule.
        Preconditions.check(!square || right - left == bottom - top);
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
        this.square = square;
    }

    public final void translate(final int dx, final int dy) {
        this.left += dx;
        this.right += dx;
        this.top += dy;
        this.bottom += dy;
    }
}
