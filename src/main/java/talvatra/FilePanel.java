package talvatra;

import javax.swing.JComponent;

/**
 * Dialog with the settings of one project, or with the defaults for new projects. OK writes the
 * tabs back into the settings.
 */
public final class FilePanel extends OkCancelDialogPanel {
  public final MainTabs tabs;
  private final UserSettings settings;

  public FilePanel() {
    this(SettingsFactory.getInstance().getDefaults(), false);
    this.title = ProjectStrings.getDefaultProjectSettingsTitle();
  }

  public FilePanel(UserSettings settings, boolean withLayout) {
    Preconditions.checkNotNull(settings);
    this.settings = settings;
    this.tabs = new MainTabs(withLayout);
    this.title = ProjectStrings.getProjectSettingsTitle();
  }

  public final JComponent buildPanel() {
    return this.tabs.tabbedPane;
  }

  public final void onOpen() {
    this.tabs.load(this.settings);
  }

  /**
   * Invalid input is reported and keeps the dialog open.
   */
  public final void onAccept() {
    try {
      this.tabs.save(this.settings);
    }
    catch (InvalidInputException e) {
      InputFailureHandler.getInstance().handle(e);
      return;
    }

    super.onAccept();
  }
}
