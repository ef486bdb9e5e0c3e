package talvatra;

/**
 * Labels of the dialog that copies a repository location to another one.
 */
public final class CopyTexts {
	public static final String getTitle() {
		return "Copy URL-URL";
	}

	public static final String getRepositoryLabel() {
		return "Repository";
	}

	public static final String getSourceLabel() {
		return "Source";
	}

	public static final String getRevisionLabel() {
		return "Source Revision";
	}

	public static final String getTargetLabel() {
		return "Target Directory";
	}

	public static final String getTargetNameLabel() {
		return "Target Name";
	}
}
