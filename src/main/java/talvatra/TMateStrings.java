/*
 * Fixed English labels, tooltips and messages for the TMate transaction view and its settings
 * dialog. getLastIndexedMessage formats its date with DateFormats.dateFormat, and getSettingsTitle
 * passes "Settings" through DialogStrings.appendEllipsis. All other methods return constant text.
 */
package talvatra;

import java.util.Date;

public final class TMateStrings {
  public static final String getRefreshLabel() {
    return "Refresh";
  }

  public static final String getRefreshTooltip() {
    return "Refresh transactions from repository.";
  }

  public static final String getReindexLabel() {
    return "Reindex";
  }

  public static final String getNoProjectMessage() {
    return "No project selected";
  }

  public static final String getNotIndexedMessage() {
    // The message names the Refresh button, so it should stay in line with getRefreshLabel.
    return "Not indexed yet. Click the Refresh-button.";
  }

  public static final String getLastIndexedMessage(Date lastIndexed) {
    // The result's wording follows whatever pattern DateFormats.dateFormat uses.
    return "Last indexed at " + DateFormats.dateFormat.format(lastIndexed);
  }

  public static final String getManualRefreshLabel() {
    // Manual and automatic refresh are the two mode labels shown together, so they should be
    // changed as a pair.
    return "Manual refresh";
  }

  public static final String getAutomaticRefreshLabel() {
    return "Automatic refresh";
  }

  public static final String getRefreshEachLabel() {
    return "Refresh Each";
  }

  public static final String getMinutesUnit() {
    return "min";
  }

  public static final String getSettingsTitle() {
    // The title is built on each call rather than stored as a constant.
    return DialogStrings.appendEllipsis("Settings");
  }

  public static final String getTMateSettingsTitle() {
    return "TMate Settings";
  }

  public static final String getTMateLabel() {
    return "TMate";
  }

  public static final String getDisplayAuthorLabel() {
    return "Display transaction author";
  }

  public static final String getDisplayFileCountLabel() {
    return "Display transaction file count";
  }

  public static final String getDisplayTimeLabel() {
    return "Display transaction time";
  }

  public static final String getChangeReportLabel() {
    return "Change Report";
  }

  public static final String getChangeReportTooltip() {
    return "Show Change Report for the selected transaction.";
  }
}
