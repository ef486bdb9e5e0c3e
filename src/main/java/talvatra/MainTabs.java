/*
 * Builds a tabbed pane of settings panels and copies values between those panels and a
 * UserSettings object. The repository layout panel and its tab exist only when withSettings is
 * true, and each method checks for that null. load and save visit the panels in the same order.
 * Every panel after the first reads or writes the same working copy settings object from the
 * action settings.
 */
package talvatra;

import javax.swing.JTabbedPane;

public final class MainTabs {
  private final MetadataPanel settingsPanel;
  private final ServerPanelBuilder generalPanel;
  private final TextModePanel repositoryPanel;
  private final FileViewPanel advancedPanel;
  public final JTabbedPane tabbedPane;

  public MainTabs(final boolean withSettings) {
    // Tab placement 1 is SwingConstants.TOP.
    this.tabbedPane = new JTabbedPane(1);
    if (withSettings) {
      this.settingsPanel = new MetadataPanel();
    } else {
      this.settingsPanel = null;
    }
    this.generalPanel = new ServerPanelBuilder();
    this.repositoryPanel = new TextModePanel();
    this.advancedPanel = new FileViewPanel();
    // When present, the settings panel is added before the others, so it becomes the first tab.
    if (this.settingsPanel != null) {
      this.tabbedPane.addTab(
        ProjectStrings.getRepositoryLayoutTitle(), this.settingsPanel.panel);
    }
    this.tabbedPane.addTab(
      ProjectStrings.getWorkingCopyLabel(), this.generalPanel.panel);
    this.tabbedPane.addTab(
      ProjectStrings.getGlobalIgnoresLabel(), this.repositoryPanel.component);
    this.tabbedPane.addTab(
      ProjectStrings.getDefaultLineSeparatorLabel(),
      this.advancedPanel.component);
  }

  public final void load(final UserSettings b) {
    if (this.settingsPanel != null) {
      this.settingsPanel.setValues(b.getRepositoryLayout());
    }
    this.generalPanel.loadFields(b.getActionSettings().getWorkingCopySettings());
    this.repositoryPanel.load(b.getActionSettings().getWorkingCopySettings());
    this.advancedPanel.applySelection(b.getActionSettings().getWorkingCopySettings());
  }

  /**
   * A InvalidInputException thrown partway leaves the earlier panels' values already written into
   * b.
   */
  public final void save(final UserSettings b) throws InvalidInputException {
    if (this.settingsPanel != null) {
      this.settingsPanel.getValues(b.getRepositoryLayout());
    }
    this.generalPanel.saveFields(b.getActionSettings().getWorkingCopySettings());
    this.repositoryPanel.save(b.getActionSettings().getWorkingCopySettings());
    this.advancedPanel.readSelection(b.getActionSettings().getWorkingCopySettings());
  }

  public final void showSettings() {
    // Does nothing when the tabs were built without the settings panel.
    if (this.settingsPanel == null) {
      return;
    }
    this.tabbedPane.setSelectedComponent(this.settingsPanel.panel);
  }
}
