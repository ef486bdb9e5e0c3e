/*
 * Fixed English labels and hints for the user interface. directoryLogTitle wraps a name in square
 * brackets: "trunk" gives "[trunk] - Directory Log".
 */
package talvatra;

public final class MessageStrings
{
  public static final String directoryLogTitle(String name) {
    return "[" + name + "] - Directory Log";
  }

  public static final String searchAuthorMessagesLabel() {
    return "Search Author and Commit Messages";
  }

  public static final String compareFileLabel() {
    return "Compare File";
  }

  public static final String compareRevisionsHint() {
    return "Compare file revisiions.";
  }

  public static final String fileCountLabel() {
    return "File Count";
  }

  public static final String changeReportLabel() {
    return "Change Report";
  }

  public static final String changeReportHint() {
    return "Show change report for selected revision.";
  }
}
