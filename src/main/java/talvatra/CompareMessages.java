/*
 * Fixed English texts for compare windows. For example, getCompareTitle("Foo.java") gives "Compare
 * Foo.java".
 */
package talvatra;

/**
 * User-visible texts of the compare windows.
 */
public final class CompareMessages {

	public static final String getCompareLabel() {
		return "Compare";
	}

	public static final String getCompareTitle(String title) {
		return "Compare " + title;
	}

	public static final String getSaveFileTitle() {
		return "Save";
	}

	public static final String getSaveFileDescription() {
		return "Save the edited file.";
	}
}
