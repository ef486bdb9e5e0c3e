package talvatra;

public final class RoundingUtil {

  /**
   * Rounds half up: 2.5 gives 3, -2.5 gives -2.
   */
  public static final int roundToInt(double value) {
    return (int)Math.floor(value + 0.5);
  }
}
