package talvatra;

/**
 * Labels of the repository browser's copy dialog.
 */
public final class CopyStrings {
	public static final String getCopyName() {
		return "Copy";
	}

	public static final String getDestinationPathLabel() {
		return "Destination Path";
	}
}
