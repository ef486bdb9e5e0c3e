/*
 * Numeric helpers: rounding and ceiling narrowed to int, and clamping into a closed range.
 */
package talvatra;

public final class MathUtils {
	public static final int roundToInt(double value)
	{
		return (int) Math.round(value);
	}

	public static final int ceilToInt(double value)
	{
		return (int) Math.ceil(value);
	}

	/**
	 * Argument order is min, value, max; clamp(0, 5, 3) gives 3.
	 */
	public static final double clamp(double min, double value, double max)
	{
		return Math.max(min, Math.min(value, max));
	}
}
