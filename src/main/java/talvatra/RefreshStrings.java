/*
 * Fixed English texts for the refresh commands: titles, button and menu labels, and the
 * descriptions of manual and automatic refresh.
 */
package talvatra;

public final class RefreshStrings {
  public static final String getRefreshTitle() {
    return "Refresh";
  }

  public static final String getRefreshDescription() {
    return "Refresh the file system information.";
  }

  public static final String getRefreshLabel() {
    return "Refresh";
  }

  public static final String getManualRefreshTitle() {
    return "Manual Refresh";
  }

  public static final String getRefreshMenuLabel() {
    return "Refresh";
  }

  public static final String getAutoRefreshDescription() {
    return "Select whether TalvaTra should refresh automatically when it gets the focus back.";
  }
}
