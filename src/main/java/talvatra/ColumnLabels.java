/*
 * Fixed English captions for columns and fields, each returned by a static getter as the same
 * literal on every call, so callers share one spelling rather than repeating the strings.
 */
package talvatra;

/**
 * Provides common labels.
 */
public final class ColumnLabels {
	public static final String timeLabel() {
		return "Time";
	}

	public static final String authorLabel() {
		return "Author";
	}

	public static final String pathLabel() {
		return "Path";
	}

	public static final String revisionLabel() {
		return "Revision";
	}

	public static final String revisionsLabel() {
		return "Revisions";
	}

	public static final String commitMessageLabel() {
		return "Commit Message";
	}

	public static final String directoriesLabel() {
		return "Directories";
	}

	public static final String filesLabel() {
		return "Files";
	}

	public static final String nameLabel() {
		return "Name";
	}

	public static final String copyFromLabel() {
		return "Copy From";
	}
}
