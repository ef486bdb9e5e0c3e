package talvatra;

/**
 * Shows the settings of the current project. It also guards the actions that need the repository
 * layout: prepare offers to define the layout first when it is missing.
 */
public final class ProjectSettingsAction extends TypedAction {

  public ProjectSettingsAction() {
    setName(ProjectStrings.getSettingsTitle());
    setDescription(ProjectStrings.getShowSettingsTooltip());
  }

  public final boolean acceptItem(MainFrame frame) {
    return frame.getCurrentItem() != null;
  }

  public final void processItem(MainFrame frame) {
    showSettings(frame, new FilePanel(frame.getCurrentItem().getSettings(), true));
  }

  /**
   * True when the current project's layout is defined, if need be after the user defined it.
   */
  public final boolean prepare(MainFrame frame) {
    ProjectLayout layout = frame.getCurrentItem().getSettings().getRepositoryLayout();
    if (layout.repository != null) {
      return true;
    }
    if (!frame.windowContext.matches("The repository layout of this project is not defined yet.\nDo you want to define it now?", ProjectStrings.getRepositoryLayoutTitle(), ProjectStrings.getSettingsTitle(), false)) {
      return false;
    }
    FilePanel panel = new FilePanel(frame.getCurrentItem().getSettings(), true);
    panel.tabs.showSettings();
    showSettings(frame, panel);
    return frame.getCurrentItem().getSettings().getRepositoryLayout().repository != null;
  }

  /**
   * The projects file is written when the dialog is confirmed.
   */
  private static void showSettings(MainFrame frame, FilePanel panel) {
    if (frame.windowContext.contains(panel)) {
      ProjectSettings.save();
    }
  }
}
