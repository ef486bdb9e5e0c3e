/*
 * Reads diff lines from the left side, starting at the lines' start index.
 */
package talvatra;

public final class IndexedAccessor
  implements ValueProvider
{
  public final int getIndex(DiffLines lines)
  {
    return lines.getStart();
  }

  public final Object getValue(DiffLines lines, int index)
    throws DiffException
  {
    return lines.getLeftLine(index);
  }
}
