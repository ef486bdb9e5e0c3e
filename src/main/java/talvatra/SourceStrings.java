package talvatra;

/**
 * Label of the copy source.
 */
public final class SourceStrings {
	public static final String getSourceLabel() {
		return "Source";
	}
}
