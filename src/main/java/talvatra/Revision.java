/*
 * Comparable wrapper around a long revision number whose text form is the number itself.
 */
package talvatra;

public final class Revision implements Textual {
	private long value;

	public Revision(long value) {
		this.value = value;
	}

	public final String toText() {
		return String.valueOf(this.value);
	}

	public final int compareTo(Object other) {
		return Comparators.compareLongs(this.value, ((Revision) other).value);
	}

	public final int hashCode() {
		// The remainder by Integer.MAX_VALUE keeps the result in int range, and negative values
		// give negative hashes.
		return (int) (this.value % 2147483647L);
	}

	public final boolean equals(Object other) {
		// The cast throws ClassCastException for a non-Revision.
		return this.value == ((Revision) other).value;
	}

	public final String toString() {
		return new StringBuffer().append(this.value).append(ObjectNames.describe(this)).toString();
	}
}
