/*
 * Fixed set of four line-ending constants looked up by name; the constructor is private, so only
 * these instances exist.
 */
package talvatra;

public final class LineEnding {
	private static final LineEnding lf = new LineEnding("LF");
	private static final LineEnding cr = new LineEnding("CR");
	private static final LineEnding crlf = new LineEnding("CRLF");
	private static final LineEnding nativeEnding = new LineEnding("Native");

	/**
	 * Accepts the names LF, CR, CRLF and a lowercase native, whose instance prints as Native; any
	 * other name yields null.
	 */
	public static final LineEnding fromName(String name)
	{
		if (Comparators.equalsNullSafe(name, "LF")) {
			return lf;
		}

		if (Comparators.equalsNullSafe(name, "CR")) {
			return cr;
		}

		if (Comparators.equalsNullSafe(name, "CRLF")) {
			return crlf;
		}

		if (Comparators.equalsNullSafe(name, "native")) {
			return nativeEnding;
		}

		return null;
	}

	public final String name;

	private LineEnding(String name)
	{
		this.name = name;
	}

	public String toString()
	{
		return this.name;
	}
}
