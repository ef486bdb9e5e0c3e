/*
 * Fixed English text for the keyword substitution dialog: its titles, its prompt and one label per
 * keyword.
 */
package talvatra;

public final class KeywordLabels {
	public static final String getKeywordTitle() {
		// Built from getDialogTitle with an ellipsis appended, so both titles change together.
		return DialogStrings.appendEllipsis(getDialogTitle());
	}

	public static final String getKeywordPrompt() {
		return "Select the keywords to be substituted.";
	}

	public static final String getDialogTitle() {
		return "Change Keyword Substitution";
	}

	public static final String getDateLabel() {
		return "Date";
	}

	public static final String getRevisionLabel() {
		return "Revision";
	}

	public static final String getAuthorLabel() {
		return "Author";
	}

	public static final String getUrlLabel() {
		return "URL";
	}

	public static final String getIdLabel() {
		return "ID";
	}

}
