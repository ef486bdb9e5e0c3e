/*
 * English texts for a log view: its window title, search over authors and commit messages, and
 * actions that compare two file revisions or one revision with the working copy.
 */
package talvatra;

public final class LogStrings {
	public static final String getCompareLogTitle(String s) {
		// For s = "trunk" the title reads "[trunk] - Log".
		return (new StringBuffer()).append("[").append(s).append("] - Log").toString();
	}
	
	public static final String getSearchAuthorTitle() {
		return "Search Author and Commit Messages";
	}
	
	public static final String getShowAllLabel() {
		return "Show All";
	}
	
	public static final String getCompareRevisionsTitle() {
		return "Compare File Revisions";
	}
	
	public static final String getCompareRevisionsTooltip() {
		return "Compare selected file revisions.";
	}
	
	public static final String getCompareWorkspaceTitle() {
		return "Compare File Against Workspace";
	}
	
	public static final String getCompareWorkspaceTooltip() {
		return "Compare the selected file revision with local working copy.";
	}
}
