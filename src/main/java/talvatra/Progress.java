package talvatra;

/**
 * Progress arithmetic.
 */
public final class Progress {
  /**
   * Maps a progress of 0..1 into the range from..to; NaN, the unknown progress, stays NaN.
   */
  public static final double scale(double from, double value, double to) {
    return from + value * (to - from);
  }
}
