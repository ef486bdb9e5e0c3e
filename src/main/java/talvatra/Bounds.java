/*
 * Holds a mutable rectangle as four public int edges; setBounds checks that the edges are
 * non-negative and ordered before storing them, and reset sets all four to zero.
 */
package talvatra;

public final class Bounds
{
    public int left;
    public int top;
    public int right;
    public int bottom;

    public final void reset()
    {
        left = 0;
        top = 0;
        right = 0;
        bottom = 0;
    }

    public final void setBounds(int left, int top, int right, int bottom)
    {
        Assertions.check(0 <= left && left <= right);
        Assertions.check(0 <= top && top <= bottom);

        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
