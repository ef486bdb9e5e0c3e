package talvatra;

public final class IntMath {

  /**
   * The value moved into the range from min to max; min wins when max is below it.
   */
  public static final int clamp(int min, int value, int max) {
    return Math.max(min, Math.min(value, max));
  }
}
