package talvatra;

/**
 * Counts decimal digits.
 */
public final class DigitCounter {
  private DigitCounter() {
  }

  /**
   * The digits of a number that is not negative: 0 has 1, 250 has 3.
   */
  public static int digitCount(int number) {
    return String.valueOf(number).length();
  }
}
