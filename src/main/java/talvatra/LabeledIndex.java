/*
 * Stores a name in upper case with a non-negative position, and records whether the name's
 * original first character is A to Z, so "abc" gives false.
 */
package talvatra;

final public class LabeledIndex {
	public final boolean startsWithLetter;
	public final String upperName;
	public final int position;

	public LabeledIndex(String name, int position) {
		Preconditions.check(name.length() > 0);
		Preconditions.check(position >= 0);

		startsWithLetter = isUpperCaseLetter(name.charAt(0));
		upperName = name.toUpperCase();
		this.position = position;
	}

	public String toString() {
		return "\"" + upperName + "\", " + position;
	}

	private boolean isUpperCaseLetter(char c) {
		return c >= 'A' && c <= 'Z';
	}
}
