package talvatra;

/**
 * User-visible texts of the Open action.
 */
public final class OpenStrings {

	public static final String getOpenLabel() {
		return "Open";
	}

	public static final String getOpenFileLabel() {
		return "Open File";
	}

	public static final String getCompareLabel() {
		return "Compare with BASE";
	}

	public static final String getDescription() {
		return "Open the selected file in the editor, compare it with its BASE, or open the selected directory.";
	}

	public static final String getNoOpenerMessage() {
		return "No command to open directories is configured.";
	}

	/**
	 * The label a menu shows for the current choice, e.g. "Open File".
	 */
	public static final String formatLabel(String label) {
		return label;
	}
}
