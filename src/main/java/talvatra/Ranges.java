package talvatra;

/**
 * Checks and limits against closed ranges.
 */
public final class Ranges {
  private Ranges() {
  }

  /**
   * The value moved into min..max: below min gives min, above max gives max.
   */
  public static final int clamp(int min, int max, int value) {
    if (value < min) {
      return min;
    }
    return value > max ? max : value;
  }

  public static final boolean contains(long min, long value, long max) {
    return min <= value && value <= max;
  }
}
