package talvatra;

/**
 * User-visible texts of the Smart Move.
 */
public final class SelectionStrings {

	public static final String getTitle() {
		return "Smart Move";
	}

	public static final String getMessage() {
		return "No moved or renamed files were found.";
	}
}
