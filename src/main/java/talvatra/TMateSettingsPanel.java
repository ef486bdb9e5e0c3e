/*
 * Copies one project's RefreshSettings into check boxes and an interval field, and writes them
 * back after the dialog is accepted. validate requires a positive whole number of minutes, but
 * only while automatic refresh is checked.
 */
package talvatra;

import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Refresh and display settings of the TMate panel for one project. The refresh interval is
 * entered in minutes and stored in seconds.
 */
public final class TMateSettingsPanel extends Dialog {
  private final LabeledInput automaticRefresh = new LabeledInput(TMateStrings.getAutomaticRefreshLabel());
  private final TextFieldEditor interval = new TextFieldEditor(TMateStrings.getRefreshEachLabel());
  private final LabeledInput displayAuthor = new LabeledInput(TMateStrings.getDisplayAuthorLabel());
  private final LabeledInput displayFileCount = new LabeledInput(TMateStrings.getDisplayFileCountLabel());
  private final LabeledInput displayTime = new LabeledInput(TMateStrings.getDisplayTimeLabel());

  public TMateSettingsPanel() {
    super(new InputFailureHandler());
    title = TMateStrings.getTMateSettingsTitle();
  }

  public final void setSettings(RefreshSettings settings) {
    automaticRefresh.setChecked(settings.automaticRefresh);
    // Integer division drops partial minutes: 150 seconds, for example, shows as 2.
    interval.setText2(String.valueOf(settings.automaticRefreshDelaySecs / 60));
    displayAuthor.setChecked(settings.displayTransactionAuthor);
    displayFileCount.setChecked(settings.displayTransactionFileCount);
    displayTime.setChecked(settings.displayTransactionTime);
  }

  public final void collectSettings(RefreshSettings settings) {
    settings.automaticRefresh = automaticRefresh.isChecked();
    // The interval is read only when automatic refresh is enabled; otherwise the stored delay is
    // kept unchanged.
    if (settings.automaticRefresh) {
      // For example, "5" is stored as 300 seconds.
      settings.automaticRefreshDelaySecs = Integer.parseInt(interval.getText2().trim()) * 60;
    }
    settings.displayTransactionAuthor = displayAuthor.isChecked();
    settings.displayTransactionFileCount = displayFileCount.isChecked();
    settings.displayTransactionTime = displayTime.isChecked();
  }

  /**
   * With automatic refresh the interval must be a positive number of minutes.
   */
  public void validate() throws InvalidInputException {
    if (!automaticRefresh.isChecked()) {
      return;
    }
    try {
      // Zero, a negative number or text that is not a number all fall through to the error below.
      if (Integer.parseInt(interval.getText2().trim()) > 0) {
        return;
      }
    } catch (NumberFormatException e) {
    }
    // The message is the interval label followed by the unit in parentheses.
    throw new InvalidInputException(interval, TMateStrings.getRefreshEachLabel() + " (" + TMateStrings.getMinutesUnit() + ")");
  }

  public JComponent buildPanel() {
    // A single column with one component per row, in the order they are added.
    JPanel panel = new JPanel(new GridLayout(0, 1));
    panel.add(automaticRefresh.getComponent());
    panel.add(FormPanelBuilder.buildCompactPanel(interval));
    panel.add(displayAuthor.getComponent());
    panel.add(displayFileCount.getComponent());
    panel.add(displayTime.getComponent());
    return panel;
  }
}
