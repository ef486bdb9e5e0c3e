package talvatra;

/**
 * The mapping of two sequences diffed as they are: every position maps to itself.
 */
public final class IndexRange implements RowMapping {
  private final int firstSize;
  private final int secondSize;

  public IndexRange(int firstSize, int secondSize) {
    this.firstSize = firstSize;
    this.secondSize = secondSize;
  }

  public final int firstSize() {
    return firstSize;
  }

  public final int secondSize() {
    return secondSize;
  }

  public final int mapFirst(int index) {
    return index;
  }

  public final int mapSecond(int index) {
    return index;
  }
}
