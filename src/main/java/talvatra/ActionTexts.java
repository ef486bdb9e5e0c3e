package talvatra;

/**
 * User-visible texts of the Clear Remote State action.
 */
public final class ActionTexts {

	public static final String title() {
		return "Clear Remote State";
	}

	public static final String description() {
		return "Remove the remote state shown for the project.";
	}
}
