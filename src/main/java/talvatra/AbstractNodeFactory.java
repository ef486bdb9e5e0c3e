package talvatra;

/**
 * One side of an inner-line compare: the markers it paints and which part of a changed range is
 * its own.
 */
public abstract class AbstractNodeFactory {
  public abstract LabeledValue getEqualMark();

  public abstract LabeledValue getPlusMark();

  public abstract LabeledValue getMinusMark();

  public abstract LabeledValue getTildeMark();

  /**
   * The first character of the range on this side.
   */
  public abstract int getStartRevision(LineRange range);

  /**
   * The last character of the range on this side; before the first when empty.
   */
  public abstract int getEndRevision(LineRange range);

  /**
   * The length of the range on the other side.
   */
  public abstract int getLineCount(LineRange range);
}
