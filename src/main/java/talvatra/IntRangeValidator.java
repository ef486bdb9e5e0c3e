/*
 * Checks a start/end pair of ints against a range and against bounds.
 */
package talvatra;

public abstract interface IntRangeValidator
{
  public abstract boolean isInRange(int start, int end)
    throws DiffException;

  public abstract boolean isInBounds(int start, int end)
    throws DiffException;
}
