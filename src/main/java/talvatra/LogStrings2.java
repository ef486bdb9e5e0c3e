/*
 * Supplies the fixed English text for the log action and its options: title, description, time
 * unit names, range choices, the stop-on-copy option and the revision limit prompt.
 */
package talvatra;

public final class LogStrings2 {

  public static String getLogTitle() {
    // The title is the label with an ellipsis appended by DialogStrings.
    return DialogStrings.appendEllipsis(getLogLabel());
  }

  public static String getLogLabel() {
    return "Log";
  }

  public static String getLogDescription() {
    return "Show log for the selected directory/files.";
  }

  public static String getDaysLabel() {
    return "Days";
  }

  public static String getWeeksLabel() {
    return "Weeks";
  }

  public static String getMonthsLabel() {
    return "Months";
  }

  public static String getUnitLabel() {
    return "Unit";
  }

  public static String getForTheLastLabel() {
    return "For The Last";
  }

  public static String getSinceDateLabel() {
    return "Since Date";
  }

  public static String getFromRevisionLabel() {
    return "From Revision";
  }

  public static String getAllRevisionsLabel() {
    return "All revisions since repository creation";
  }

  public static String getStopOnCopyLabel() {
    return "Stop logging on copied locations";
  }

  /**
   * The 1 to 10000 range appears only in this text; this class checks no value.
   */
  public static String getRevisionLimitMessage() {
    return "Please enter a revision limit between 1 and 10000.";
  }

  /**
   * FormLabel adds the colon to this label, unlike the plain labels around it.
   */
  public static String getDontShowMoreLabel() {
    return FormLabel.withColon("Don't show more than");
  }

  public static String getRevisionsLabel() {
    return "revisions";
  }

}
