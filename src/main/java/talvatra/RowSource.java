package talvatra;

/**
 * Two line sequences given as numbers: equal lines have equal numbers. Each comparison first
 * lets the task cancel the diff.
 */
public abstract class RowSource implements BoundedRange, IntRangeValidator {
  private final ThrowingTask settings;

  public RowSource(ThrowingTask settings) {
    this.settings = settings;
  }

  public abstract int[] getLeftIndexes();

  public abstract int[] getRightIndexes();

  public abstract int getLeftCount();

  public abstract int getRightCount();

  /**
   * Whether left line i equals right line j.
   */
  public abstract boolean matches(int i, int j) throws PlaceholderPanel;

  public final void checkCancelled() throws PlaceholderPanel {
    settings.run();
  }

  public final int getStart() {
    return getLeftCount();
  }

  public final int getEnd() {
    return getRightCount();
  }

  public final boolean containsRange(int i, int j) throws PlaceholderPanel {
    return matches(i, j);
  }

  /**
   * Whether left lines i and j are equal.
   */
  public final boolean isInRange(int i, int j) throws PlaceholderPanel {
    checkCancelled();
    return getLeftIndexes()[i] == getLeftIndexes()[j];
  }

  /**
   * Whether right lines i and j are equal.
   */
  public final boolean isInBounds(int i, int j) throws PlaceholderPanel {
    checkCancelled();
    return getRightIndexes()[i] == getRightIndexes()[j];
  }
}
