/*
 * English texts for an external tools settings page: file pattern entries, the command and
 * arguments titles taken from CommandMessages, help on the top-down pattern search, and the
 * choices of directory to run in.
 */
package talvatra;

public final class ExternalToolStrings {
	public static final String getFilePatternTitle() {
		return "File Pattern";
	}
	
	public static final String getOpenTitle() {
		return CommandMessages.getCommandLabel();
	}
	
	public static final String getOpenDescription() {
		return CommandMessages.getArgumentsLabel();
	}
	
	public static final String getPatternListHelp() {
		return "If the Open/Edit command is invoked, the following list is searched from\ntop to down, whether a matching pattern is found.";
	}
	
	public static final String getEmptyPatternMessage() {
		return "Please enter the file pattern.";
	}
	
	/**
	 * The caller gives the prefix; for s = "Project" the text is "Project working directory".
	 */
	public static final String getWorkingDirectoryLabel(String s) {
		return (new StringBuffer()).append(s).append(" working directory").toString();
	}
	
	public static final String getFileDirectoryLabel() {
		return "File's directory";
	}
	
	public static final String getRunInLabel() {
		return "Run In";
	}
	
	public static final String getExternalToolsTitle() {
		return "External Tools";
	}

}
