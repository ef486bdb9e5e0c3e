package talvatra;

/**
 * Progress arithmetic.
 */
public final class Progress {
  /**
   * Maps a progress of 0..1 into the range from..to; an unknown progress (NaN, or SVNKit's -1)
   * gives NaN.
   */
  public static final double scale(double from, double value, double to) {
    return value < 0 ? Double.NaN : from + value * (to - from);
  }
}
