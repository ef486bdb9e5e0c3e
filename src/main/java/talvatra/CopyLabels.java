package talvatra;

/**
 * Labels for copying from the working copy into the repository. The Copy WC-URL label is the title
 * with an ellipsis added.
 */
public final class CopyLabels {
	public static final String getCopyWcUrlTitle() {
		return "Copy WC-URL";
	}

	public static final String getCopyWcUrlLabel() {
		return DialogStrings.appendEllipsis(getCopyWcUrlTitle());
	}

	public static final String getCopyDescription() {
		return "Copy from working copy to repository.";
	}
}
