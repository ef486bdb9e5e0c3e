package talvatra;

/**
 * Range checks on numbers.
 */
public final class MathUtil {
  private MathUtil() {
  }

  /**
   * The value moved into [min, max]: clamp(1, 40, 16) gives 16.
   */
  public static int clamp(int min, int value, int max) {
    return Math.max(min, Math.min(value, max));
  }

  /**
   * Both bounds are inclusive.
   */
  public static boolean isBetween(long min, long value, long max) {
    return value >= min && value <= max;
  }
}
