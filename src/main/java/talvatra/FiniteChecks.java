/*
 * Returns true only for ordinary finite doubles, and false for NaN and both infinities.
 */
package talvatra;

public final class FiniteChecks {
  public static final boolean isFinite(double x) {
    if (Double.isNaN(x) || Double.isInfinite(x))
      return false; 
    return true;
  }
}
